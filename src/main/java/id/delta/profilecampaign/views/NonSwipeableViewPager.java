/*
 * A ViewPager that ignores swipe gestures, so its page changes only when code changes it. When the
 * reflective scroller swap succeeds, each animated page change runs for 350 milliseconds on a
 * decelerating curve.
 */
package id.delta.profilecampaign.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class NonSwipeableViewPager extends ViewPager {

    public NonSwipeableViewPager(Context context) {
        super(context);
        this.initScroller();
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initScroller();
    }

    // Swaps the pager's private scroller for one with a fixed scroll duration.
    private void initScroller(){
        try{
            // Reaches the pager's private mScroller field by reflection. If the field is missing
            // or cannot be set, the exception is printed and the default scroller stays in use.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new FixedScroller(getContext()));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Never intercepting lets touches reach the page contents, and because the pager consumes none
     * itself, a drag never moves it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) { return false; }

    @Override
    public boolean onTouchEvent(MotionEvent e) { return false; }

    public class FixedScroller extends Scroller {

        public FixedScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The requested duration is ignored, so every scroll runs for 350 ms.
            super.startScroll(startX, startY, dx, dy, 350);
        }

    }

}
