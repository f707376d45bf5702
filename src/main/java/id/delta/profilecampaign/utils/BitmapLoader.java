/*
 * Decodes image files from the app assets at a reduced size. loadSampledBitmap first reads only
 * the image bounds and passes them to calculateInSampleSize to choose a power-of-two sample size.
 * It then decodes the file again with that size, and an IOException is logged and yields null.
 */
package id.delta.profilecampaign.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class BitmapLoader {
    private final static String TAG = "BitmapLoader";

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight){
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // An image no larger than the request on both sides keeps a sample size of 1. Example:
        // 400x300 with a 100x100 request gives halves 200 and 150. A size of 1 passes, 2 gives 100
        // and 75, which fails, so the result is 2 and the image decodes at 200x150.
        if (height > reqHeight || width > reqWidth){
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static Bitmap loadSampledBitmap(Context context, String filename, int reqWidth, int reqHeight){
        AssetManager assetManager = context.getAssets();

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream fills outWidth and outHeight without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            InputStream assets = assetManager.open(filename);
            BitmapFactory.decodeStream(assets, null, options);
            assets.close();
            // The first decode consumed the stream, so the asset is opened again for the real
            // decode.
            assets = assetManager.open(filename);

            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeStream(assets, null, options);
            assets.close();

            return bitmap;
        }
        catch (IOException e){
            Log.e(TAG, "Exception: " + e.getMessage());
            // Callers get null when the asset cannot be opened. decodeStream can also return null
            // for data it cannot decode.
            return null;
        }
    }
}
