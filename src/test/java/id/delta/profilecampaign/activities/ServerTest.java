package id.delta.profilecampaign.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import coverserver.CoverServer;

import id.delta.profilecampaign.R;

import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The gallery cover uploaded on save, and a cover taken from the server. */
public class ServerTest extends AppTest {
    CoverServer server;

    @Before
    public void startServer() throws Exception {
        server = CoverServer.start(0);
        System.setProperty("scriptUrl", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("scriptUrl");
    }

    @Test
    public void savingWithTheSwitchOnUploadsTheGalleryCover() throws Exception {
        MainActivity main = PickAndCropTest.pickGalleryCover();
        SaveTest.save(main, "campaign");
        idleUntil(() -> main.coverBitmap == null);
        assertEquals("Success upload cover to server", ShadowToast.getTextOfLatestToast());
        byte[] stored = server.covers.get("campaign");
        assertEquals(50, BitmapFactory.decodeByteArray(stored, 0, stored.length).getWidth());
    }

    @Test
    public void failedUploadKeepsTheCover() throws Exception {
        MainActivity main = PickAndCropTest.pickGalleryCover();
        server.stop();
        SaveTest.save(main, "campaign");
        idleUntil(() -> "Uploading error".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(main.coverBitmap);
    }

    @Test
    public void replyWithoutStatusOnlyLogsAndKeepsTheCover() throws Exception {
        MainActivity main = PickAndCropTest.pickGalleryCover();
        // A blank name passes the app but not the server, which answers without "status".
        SaveTest.save(main, "  ");
        idleUntil(() -> !ShadowLog.getLogsForTag("Error").isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNotNull(main.coverBitmap);
        assertTrue(server.covers.isEmpty());
    }

    static byte[] jpeg(int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    static Activity openCloud(MainActivity main) {
        tapCover(main);
        DialogFragment menu = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("MENU");
        menu.getView().findViewById(R.id.mServer).performClick();
        idle();
        return launchStarted(main).get();
    }

    @Test
    public void tappedServerCoverBecomesTheCover() throws Exception {
        server.covers.put("red", jpeg(Color.RED));
        server.covers.put("green", jpeg(Color.GREEN));
        MainActivity main = startMain();
        Drawable placeholder = main.mCoverPicture.getDrawable();
        Activity cloud = openCloud(main);
        RecyclerView list = cloud.findViewById(R.id.mRecyclerView);
        idleUntil(() -> list.getChildCount() == 2);
        list.getChildAt(1).findViewById(R.id.mCardHolder).performClick();
        assertTrue(cloud.isFinishing());
        idleUntil(() -> main.mCoverPicture.getDrawable() != null && main.mCoverPicture.getDrawable() != placeholder);
        Drawable cover = main.mCoverPicture.getDrawable();
        Bitmap shown = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        cover.setBounds(0, 0, 40, 40);
        cover.draw(new Canvas(shown));
        int pixel = shown.getPixel(20, 20);
        assertTrue(Integer.toHexString(pixel), Color.green(pixel) > 200 && Color.red(pixel) < 50);
    }

    @Test
    public void emptyOrUnreachableServerIsSaidSo() throws Exception {
        MainActivity main = startMain();
        openCloud(main);
        idleUntil(() -> "No covers on server yet".equals(ShadowToast.getTextOfLatestToast()));
        server.stop();
        openCloud(main);
        idleUntil(() -> "Cannot load covers from server".equals(ShadowToast.getTextOfLatestToast()));
    }
}
