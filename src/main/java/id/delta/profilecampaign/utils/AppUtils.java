package id.delta.profilecampaign.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import id.delta.profilecampaign.base.AdActivity;
import id.delta.profilecampaign.base.BaseApplication;

public class AppUtils {
    /**
     * Encoded pieces. FIRST_GROUP and SECOND_GROUP are built by decoding them with
     * AdActivity.decodeBase64 and joining the results.
     */
    public static String[] SEGMENTS = {
            "Y2EtYXBwLXB1Yi0=",
            "NDgxMjE2NDg5OTc2NzExOQ==",
            "fjYxMzU3MzE2OTU=",
            "LzMzMTc5OTY2NjU=",
            "Lzg5MjU1NDY1NjE=",
            "MjE0MTc4MzkzNjE0MjQ0MV8=",
            "MjE0MTc5MTYyMjgwODMzOQ==",
            "MjE0Mjg0MjQ2OTM2OTkyMQ=="
    };

    /**
     * Each entry is segment 0, then segment 1, then one of segments 2 to 4. Callers pick an entry
     * by its index in this array.
     */
    public static String[] FIRST_GROUP = {
            AdActivity.decodeBase64(SEGMENTS[0]) + AdActivity.decodeBase64(SEGMENTS[1]) + AdActivity.decodeBase64(SEGMENTS[2]),
            AdActivity.decodeBase64(SEGMENTS[0]) + AdActivity.decodeBase64(SEGMENTS[1]) + AdActivity.decodeBase64(SEGMENTS[3]),
            AdActivity.decodeBase64(SEGMENTS[0]) + AdActivity.decodeBase64(SEGMENTS[1]) + AdActivity.decodeBase64(SEGMENTS[4]),
    };

    /**
     * Each entry is segment 5 followed by segment 6 or segment 7.
     */
    public static String[] SECOND_GROUP = {
            AdActivity.decodeBase64(SEGMENTS[5]) + AdActivity.decodeBase64(SEGMENTS[6]),
            AdActivity.decodeBase64(SEGMENTS[5]) + AdActivity.decodeBase64(SEGMENTS[7]),
    };

    /**
     * convert dimension in dp to pixel
     * @param context       base context
     * @param dp            dimension in dp
     * @return              dimension in pixel
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 5dp at density 1.5 is 7.5
        // + 0.5, which gives 8.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * scale an image to another dimension
     * @param bitmap            bitmap to scale
     * @param newHeight         dimension in height units
     * @param newWidth          dimension in width units
     * @return                  new image with new dimension
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newHeight, int newWidth) {
        // The height comes before the width in the parameters. Each axis is scaled on its own, so
        // the aspect ratio isn't kept: 200x100 scaled to 100x100 uses factors 0.5 and 1.0.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // With filtering off, the scaled pixels are sampled without smoothing.
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }

    // clear application user data
    public static void clearAppData() {
        // API 19 and later use ActivityManager; older versions run "pm clear" for this package,
        // and any failure there is only printed. Both paths need BaseApplication.appContext to be
        // set.
        if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
            ((ActivityManager)BaseApplication.appContext.getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData();
        }
        else {
            try {
                String packageName = BaseApplication.appContext.getPackageName();
                Runtime runtime = Runtime.getRuntime();
                runtime.exec("pm clear "+packageName);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void openPlayStore(Activity activity) {
        // The market scheme opens this package's store listing. startActivity throws if no app
        // handles the URI.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    /**
     * Apps Script web app endpoint. The script id sits between "/s/" and "/exec". The system
     * property "scriptUrl" points it at another server, such as the one in stubs/server.
     */
    public static String getScriptUrl(){
        return System.getProperty("scriptUrl", "https://script.google.com/macros/s/" +
                "YOUR_SCRIPT_ID" +
                "/exec");
    }

    public static String getReadAllQuery(){
        // Already starts with "?", so it is appended directly to the script URL.
        return "?action=readAll";
    }

    public static String getCampaignFolder(){
        // Folder under the external storage root, returned without a trailing slash.
        return Environment.getExternalStorageDirectory().toString() +
                "/PROFILE_CAMPAIGN";
    }
}
