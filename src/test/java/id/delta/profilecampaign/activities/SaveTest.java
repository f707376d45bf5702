/*
 * Checks the Save flow from the button through the file-name dialog to the PNG in the campaign
 * folder and the dialog that opens it. The save helper presses Save, writes the name into the
 * latest AlertDialog and confirms. The tests then read the file from AppUtils.getCampaignFolder,
 * the OPEN dialog fragment and the started ACTION_VIEW intent. One test presses Save seven times
 * in a row and checks that every press reaches a fresh save dialog.
 */
package id.delta.profilecampaign.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import id.delta.profilecampaign.R;
import id.delta.profilecampaign.utils.AppUtils;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Save through the ad schedule to the dialog, the PNG, and opening it. */
public class SaveTest extends AppTest {

    /** Presses Save and answers the save dialog with the name; the upload switch stays as given. */
    static void save(MainActivity main, String name) {
        main.findViewById(R.id.mSave).performClick();
        // Idling lets the work posted by the click show the dialog before latestDialog reads it.
        idle();
        AlertDialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.mInputFilename)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void saveWritesTheSquarePngAndOkOpensIt() throws Exception {
        MainActivity main = startMain();
        save(main, "mine");
        // The test waits until the OPEN dialog fragment exists before reading the file.
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("OPEN") != null);
        File file = new File(AppUtils.getCampaignFolder(), "mine.png");
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        // The saved image must be 1000 by 1000, whatever size the canvas has on screen.
        assertEquals(1000, saved.getWidth());
        assertEquals(1000, saved.getHeight());
        DialogFragment open = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("OPEN");
        String content = ((TextView) open.getDialog().findViewById(R.id.mContentDialog)).getText().toString();
        assertTrue(content, content.contains(file.getPath()));
        open.getDialog().findViewById(R.id.mOkDialog).performClick();
        idle();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The content URI comes from the app's FileProvider: its authority, then the external root
        // name, then the folder and file name.
        assertEquals("content://id.delta.profilecampaign.fileprovider/external/PROFILE_CAMPAIGN/mine.png",
                view.getDataString());
        // The viewer needs the read grant flag to open a content URI that belongs to this app.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void emptyNameIsRefusedAndWritesNothing() {
        MainActivity main = startMain();
        File folder = new File(AppUtils.getCampaignFolder());
        // folder.list() returns null when the folder does not exist yet, so both counts treat null
        // as zero.
        String[] before = folder.list();
        save(main, "");
        assertEquals("Filename cannot empty!", ShadowToast.getTextOfLatestToast());
        assertEquals(before == null ? 0 : before.length, folder.list() == null ? 0 : folder.list().length);
    }

    @Test
    public void everyPressFromOneToSevenReachesTheSaveDialog() {
        MainActivity main = startMain();
        AlertDialog previous = null;
        for (int press = 1; press <= 7; press++) {
            main.findViewById(R.id.mSave).performClick();
            idle();
            AlertDialog dialog = latestDialog();
            // assertNotSame shows that each press produced a new dialog rather than leaving the
            // previous one; on press 1 the comparison is against null.
            assertNotSame("press " + press, previous, dialog);
            assertTrue("press " + press, dialog.isShowing());
            // The negative button closes the dialog before the next press.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
            previous = dialog;
        }
    }
}
