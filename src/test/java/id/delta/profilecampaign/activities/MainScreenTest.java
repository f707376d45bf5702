/*
 * Drives the splash and the main screen through their views and menu callbacks, and reads the
 * results from Robolectric shadows. These include started intents, the activity manager's
 * cleared-data flag, fragments found by tag, and view alpha after idled animation time. One helper
 * uses reflection to count the view tree observer's pre-draw listeners. With it, a relayout loop
 * can show that the canvas leaves none behind per layout pass.
 */
package id.delta.profilecampaign.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import id.delta.profilecampaign.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import kr.docs.smartad.SmartAdBanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The splash, the main screen, its toolbar, About, Rate and Back. */
public class MainScreenTest extends AppTest {

    @Test
    public void splashOpensMainAfterASecondAndFinishesOnPause() throws Exception {
        ActivityController<StartupActivity> splash = Robolectric.buildActivity(StartupActivity.class).setup();
        // Sleeps 1.3 s on the real clock, a margin over the splash's one-second delay, before
        // checking the started intent.
        Thread.sleep(1300);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash is expected to finish itself once paused, as happens when MainActivity comes
        // to the front.
        splash.pause();
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void mainScreenHoldsToolbarTabsCanvasSaveAndBanner() {
        MainActivity main = startMain();
        assertNotNull(main.mToolbar.getMenu().findItem(R.id.mInfo));
        assertNotNull(main.mToolbar.getMenu().findItem(R.id.mRate));
        assertEquals(2, main.mTabLayout.getTabCount());
        assertEquals("Cover", main.mTabLayout.getTabAt(0).getText());
        assertEquals("Filters", main.mTabLayout.getTabAt(1).getText());
        assertTrue(main.mCanvas.getWidth() > 0);
        // The canvas must be square after layout: its height equals its width.
        assertEquals(main.mCanvas.getWidth(), main.mCanvas.getHeight());
        assertNotNull(main.mProfilePictures.getDrawable());
        assertNotNull(main.mCoverPicture.getDrawable());
        assertNotNull(main.findViewById(R.id.mSave));
        assertTrue(main.mMain.isShown());
        assertTrue(main.mMain.getChildAt(0) instanceof SmartAdBanner);
    }

    /** How many pre-draw listeners the window's tree observer holds. */
    static int preDrawListeners(ViewTreeObserver observer) throws Exception {
        // Reads the framework's private mOnPreDrawListeners field; its collection type is not
        // public, so size is looked up on the runtime class and made accessible.
        Field field = ViewTreeObserver.class.getDeclaredField("mOnPreDrawListeners");
        field.setAccessible(true);
        Object listeners = field.get(observer);
        Method size = listeners.getClass().getDeclaredMethod("size");
        size.setAccessible(true);
        return (int) size.invoke(listeners);
    }

    @Test
    public void canvasRelayoutsLeaveNoPreDrawListenersBehind() throws Exception {
        MainActivity main = startMain();
        // Counted after startup, so any listener present at that point is part of the baseline.
        int before = preDrawListeners(main.mCanvas.getViewTreeObserver());
        for (int i = 0; i < 3; i++) {
            // Each requestLayout followed by 50 ms of idled looper time runs a layout and pre-draw
            // pass; one listener left per pass would raise the count by three.
            main.mCanvas.requestLayout();
            shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(before, preDrawListeners(main.mCanvas.getViewTreeObserver()));
        assertEquals(main.mCanvas.getWidth(), main.mCanvas.getHeight());
    }

    @Test
    public void toolbarTapFadesItOutAndTheNextBackIn() {
        MainActivity main = startMain();
        main.mToolbar.performClick();
        // 500 ms of looper time lets the fade run to its end before alpha is read; the delta of 0
        // demands exactly 0 and then exactly 1.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0f, main.mToolbar.getAlpha(), 0f);
        main.mToolbar.performClick();
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1f, main.mToolbar.getAlpha(), 0f);
    }

    @Test
    public void infoShowsTheVersionName() {
        MainActivity main = startMain();
        // Calls the menu callback directly instead of opening the toolbar's overflow menu.
        main.onMenuItemClick(main.mToolbar.getMenu().findItem(R.id.mInfo));
        idle();
        // The About dialog is found by the fragment tag ABOUT once idle has run the fragment
        // transaction.
        DialogFragment about = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ABOUT");
        TextView version = about.getDialog().findViewById(R.id.mVersi);
        assertEquals("Versi 1.0", version.getText().toString());
    }

    @Test
    public void rateOpensTheStoreListing() {
        MainActivity main = startMain();
        main.onMenuItemClick(main.mToolbar.getMenu().findItem(R.id.mRate));
        // Rate starts an ACTION_VIEW on a market URI naming the app's package.
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=id.delta.profilecampaign", rate.getDataString());
    }

    @Test
    public void backClearsTheAppDataAndCloses() {
        MainActivity main = startMain();
        main.onBackPressed();
        ActivityManager manager = (ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE);
        // The shadow records the clearApplicationUserData call instead of wiping anything.
        assertTrue(shadowOf(manager).isApplicationUserDataCleared());
        assertTrue(main.isFinishing());
    }
}
