package id.delta.profilecampaign.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Shared helpers: the main screen as the app builds it, and the looper idled until a condition. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    /**
     * The shared storage, one folder for the whole run as on a device: the public folders sit
     * under it, and FileProvider's roots, kept for the run, stay valid.
     */
    static final Path STORAGE = createStorage();

    static Path createStorage() {
        try {
            return Files.createTempDirectory("storage");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Before
    public void useSharedStorage() {
        ShadowEnvironment.setExternalStorageDirectory(STORAGE);
        ShadowEnvironment.setExternalStoragePublicDirectory(STORAGE);
    }

    static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap at (x, y) of the view, sent through the window as a user's touch goes. */
    static void tap(Activity activity, View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0));
        }
        idle();
    }

    /** Taps the middle of the profile photo. */
    static void tapPhoto(MainActivity main) {
        tap(main, main.mProfilePictures, main.mProfilePictures.getWidth() / 2, main.mProfilePictures.getHeight() / 2);
    }

    /** Taps the cover near its left edge, beside the photo. */
    static void tapCover(MainActivity main) {
        tap(main, main.mCoverPicture, 5, main.mCoverPicture.getHeight() / 2);
    }

    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Plays the system's part: launches the activity that was started last. */
    @SuppressWarnings("unchecked")
    static ActivityController<Activity> launchStarted(Activity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity((Class<Activity>) Class.forName(
                    started.getComponent().getClassName()), started).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
