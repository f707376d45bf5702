/*
 * Boots the app end to end under Robolectric and saves a picture of the screen that the splash
 * leads to. It starts the stub cover server with port 0 and publishes the server's URL in the
 * scriptUrl system property. It then builds the launcher activity from the package's launch intent
 * and waits for that activity to start its successor. Finally it builds the successor, lets the
 * main looper run, and draws the decor view into a PNG.
 */
package id.delta.profilecampaign;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import coverserver.CoverServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would, with Robolectric as the host: the covers server from
 * stubs/server, then the launcher activity, then the activity that it starts, whose screen is
 * saved as target/screenshot.png. Run it with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        CoverServer server = CoverServer.start(0);
        // Set before the launcher activity is built, so anything that reads the scriptUrl property
        // during start-up sees this server.
        System.setProperty("scriptUrl", server.url());
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<Activity> splashController = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup();
        Activity splash = splashController.get();
        Intent next;
        // Polls on the real clock in 100 ms steps because the splash starts its successor after a
        // delay; the loop has no time limit.
        while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
            Thread.sleep(100);
        }
        // Pausing the splash mirrors what the system does when the next activity comes to the
        // front.
        splashController.pause();
        Activity main = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        // Twenty rounds of looper idling with a 50 ms sleep, about one second in all, let
        // background work post its results before the screen is drawn.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File file = new File("target/screenshot.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of the main screen: " + file);
        server.stop();
    }
}
