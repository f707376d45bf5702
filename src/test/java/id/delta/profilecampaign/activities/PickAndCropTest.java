/*
 * Walks the profile photo and a gallery cover through the whole pick flow. The steps are the
 * Dexter permission screen, the in-app picker list, the crop activity, and the result delivered
 * back to MainActivity. Robolectric does not launch started activities, so pickAndCrop plays the
 * system's part. It launches each started activity and feeds the crop's result code and intent
 * back through receiveResult. Pictures are written as PNGs to the shared Pictures folder under
 * AppTest's storage, and the picker entry is chosen by matching the file name.
 */
package id.delta.profilecampaign.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import id.delta.profilecampaign.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Permission, picker and crop for the profile photo and for a gallery cover. */
public class PickAndCropTest extends AppTest {
    /**
     * Both storage permissions, in the same order as the two results given for a denial.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Writes a 200x100 picture to the shared Pictures folder: red left half, blue right half. */
    static void writePicture(String name) throws IOException {
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        // drawColor first fills the whole bitmap red; the clip to x 100 to 200 then limits the
        // blue fill to the right half.
        canvas.drawColor(Color.RED);
        canvas.clipRect(100, 0, 200, 100);
        canvas.drawColor(Color.BLUE);
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The public Pictures folder may not exist yet under the temporary storage, so it is
        // created before writing.
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Dexter's screen, granted or denied, then (when granted) the picker's entry and the crop screen. */
    static void pickAndCrop(MainActivity main, boolean grant, String name) throws Exception {
        // Granted before Dexter's activity is built, so its check during setup finds the
        // permissions already held.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ActivityController<Activity> dexter = launchStarted(main);
        assertEquals("com.karumi.dexter.DexterActivity", dexter.get().getClass().getName());
        if (!grant) {
            // For a denial, the request Dexter made is answered by hand with both permissions
            // denied, reusing its request code so the answer matches the request.
            dexter.get().onRequestPermissionsResult(shadowOf(dexter.get()).getLastRequestedPermission().requestCode,
                    PERMISSIONS, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
            // Takes the intent started next from main off the queue, so a later
            // getNextStartedActivity in the test reads only what is started after the denial.
            shadowOf(main).getNextStartedActivity();
        }
        idle();
        // Dexter's activity is destroyed before going on; with grant false the helper stops here
        // and the test handles the dialog itself.
        dexter.destroy();
        if (!grant) return;
        DialogFragment picker = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("picker");
        ListView list = (ListView) picker.getView();
        int position = 0;
        while (!name.equals(list.getItemAtPosition(position))) position++;
        list.performItemClick(null, position, position);
        // The request is peeked, not taken, so launchStarted can still take it; its intent is kept
        // to address the result.
        Intent cropRequest = shadowOf(main).peekNextStartedActivityForResult().intent;
        ActivityController<Activity> crop = launchStarted(main);
        // The crop activity may already be finishing after setup; in that case its result is
        // passed on as set, and no button is pressed.
        if (!crop.get().isFinishing()) {
            // The confirm button is found by position: the second child of the first view inside
            // the content frame.
            ViewGroup content = crop.get().findViewById(android.R.id.content);
            ((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
        }
        // Hands the crop's result code and data to main as if the system returned them for the
        // original request.
        shadowOf(main).receiveResult(cropRequest, shadowOf(crop.get()).getResultCode(),
                shadowOf(crop.get()).getResultIntent());
    }

    @Test
    public void pickedAndCroppedPhotoReplacesTheProfilePicture() throws Exception {
        writePicture("photo.png");
        MainActivity main = startMain();
        Bitmap placeholder = main.profileBitmap;
        tapPhoto(main);
        pickAndCrop(main, true, "photo.png");
        // The new photo is applied asynchronously, so the test waits until profileBitmap is a
        // different object from the placeholder.
        idleUntil(() -> main.profileBitmap != placeholder);
        Bitmap shown = CoversAndFiltersTest.shown(main.mProfilePictures);
        // The centred 1:2 crop of 200x100 is x 75 to 125: half red, half blue.
        assertEquals(50, shown.getWidth());
        assertEquals(100, shown.getHeight());
        // Shown x 10 is source x 85 (75 + 10), in the red half; shown x 40 is source x 115, in the
        // blue half.
        assertEquals(Color.RED, shown.getPixel(10, 50));
        assertEquals(Color.BLUE, shown.getPixel(40, 50));
        // Picking a photo leaves the cover unset.
        assertNull(main.coverBitmap);
        // With no cover chosen, the canvas shows the photo beside the placeholder's plus.
        Bitmap canvas = Bitmap.createBitmap(main.mCanvas.getWidth(), main.mCanvas.getHeight(), Bitmap.Config.ARGB_8888);
        // The canvas is drawn into a bitmap of its own size; the point a quarter of the way in on
        // both axes is expected to fall on the photo's red half.
        main.mCanvas.draw(new Canvas(canvas));
        assertEquals(Color.RED, canvas.getPixel(canvas.getWidth() / 4, canvas.getHeight() / 4));
    }

    @Test
    public void galleryCoverReplacesTheCoverAndIsKeptForUpload() throws Exception {
        MainActivity main = pickGalleryCover();
        // assertSame requires the displayed bitmap to be the very coverBitmap object that is kept
        // for upload.
        assertSame(main.coverBitmap, CoversAndFiltersTest.shown(main.mCoverPicture));
        // Shown x 40 of the 50 px centred crop is source x 115, inside the blue half.
        assertEquals(Color.BLUE, main.coverBitmap.getPixel(40, 50));
    }

    static MainActivity pickGalleryCover() throws Exception {
        writePicture("cover.png");
        MainActivity main = startMain();
        tapCover(main);
        // Tapping the cover opens the MENU dialog fragment, whose Gallery entry leads into the
        // same permission and picker flow as the photo.
        DialogFragment menu = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("MENU");
        menu.getView().findViewById(R.id.mGallery).performClick();
        pickAndCrop(main, true, "cover.png");
        // coverBitmap starts null, so a non-null value shows the cropped cover was applied.
        idleUntil(() -> main.coverBitmap != null);
        return main;
    }

    @Test
    public void deniedPermissionAsksToGrantItInSettings() throws Exception {
        MainActivity main = startMain();
        tapPhoto(main);
        // The name is null because the denied path returns before the picker is used.
        pickAndCrop(main, false, null);
        androidx.appcompat.app.AlertDialog dialog = latestDialog();
        assertEquals("Need Storage Permission",
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Pressing the positive button is expected to start the app-details settings screen for
        // this package.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:id.delta.profilecampaign", settings.getDataString());
    }

    @Test
    public void unreadablePictureToastsCroppingFailed() throws Exception {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "broken.png"))) {
            // Text bytes are written under a .png name, so the file appears in the list but cannot
            // be decoded as a picture.
            out.write("not a picture".getBytes());
        }
        MainActivity main = startMain();
        tapPhoto(main);
        pickAndCrop(main, true, "broken.png");
        // The toast text carries the exception's class and message, so a change to either wording
        // breaks this check.
        assertEquals("Cropping failed: java.io.IOException: Not a picture", ShadowToast.getTextOfLatestToast());
    }
}
