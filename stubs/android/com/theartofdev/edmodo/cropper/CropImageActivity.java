/*
 * Stub: the crop screen of the image cropper (see CropImage). It shows the picture; Crop cuts
 * the largest centred part of the fixed aspect ratio, writes it to the cache folder as a PNG and
 * returns its Uri. A picture that can't be read returns result 204 with the error.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CropImageActivity extends Activity {
    private Bitmap picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try (InputStream in = getContentResolver().openInputStream(
                (Uri) getIntent().getParcelableExtra(CropImage.SOURCE))) {
            picture = BitmapFactory.decodeStream(in);
            if (picture == null) throw new IOException("Not a picture");
        } catch (Exception e) {
            finishWith(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(CropImage.ERROR, e));
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        image.setImageBitmap(picture);
        layout.addView(image, new LinearLayout.LayoutParams(-1, 0, 1));
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
        layout.addView(crop);
        setContentView(layout);
    }

    void crop() {
        int width = picture.getWidth(), height = picture.getHeight();
        if (getIntent().getBooleanExtra(CropImage.FIXED, false)) {
            int x = getIntent().getIntExtra(CropImage.ASPECT_X, 1), y = getIntent().getIntExtra(CropImage.ASPECT_Y, 1);
            if ((long) width * y > (long) height * x) {
                width = (int) ((long) height * x / y);
            } else {
                height = (int) ((long) width * y / x);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2,
                (picture.getHeight() - height) / 2, width, height);
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            finishWith(RESULT_OK, new Intent().putExtra(CropImage.RESULT_URI, Uri.fromFile(file)));
        } catch (IOException e) {
            finishWith(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(CropImage.ERROR, e));
        }
    }

    private void finishWith(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }
}
