/*
 * A LinearLayout that shrinks itself to a square of its smaller side. After each measure pass it
 * adds a one-shot pre-draw listener. If width and height differ, that listener sets both layout
 * params to the smaller size, cancels the frame and asks for a new layout, which runs the check
 * again. In the layout editor it measures itself again with a single spec for both sides.
 */
package id.delta.profilecampaign.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

public class SquareLayout extends LinearLayout {
    
    public SquareLayout(Context context) { super(context); }

    public SquareLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(21)
    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // Before drawing, shrinks the layout to a square of its smaller side.
    private void makeSquare() {
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Each measure adds one listener, so each removes itself on its first run.
                getViewTreeObserver().removeOnPreDrawListener(this);
                if (getWidth() != getHeight()) {
                    // For a 300 by 200 layout, both params become 200.
                    int finalSize = Math.min(getWidth(), getHeight());
                    ViewGroup.LayoutParams newParams = getLayoutParams();
                    // The layout params object is changed in place, and requestLayout makes the
                    // parent apply the new size.
                    newParams.width = finalSize;
                    newParams.height = finalSize;
                    requestLayout();
                    // Returning false skips this frame, so the non-square size is not drawn.
                    return false;
                }
                return true;
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (isInEditMode()) {
            // Takes the spec with the smaller absolute value and measures again with it for both
            // dimensions.
            if (Math.abs(heightMeasureSpec) < Math.abs(widthMeasureSpec)) {
                super.onMeasure(heightMeasureSpec, heightMeasureSpec);
            } else {
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        }

        makeSquare();
    }
    
}
