/*
 * Stub: stands in for the image cropper, which no registry serves. activity(uri)...start(activity)
 * opens CropImageActivity for request 203; getActivityResult reads back the cropped file's Uri
 * (RESULT_OK) or the error (result 204).
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    static final String SOURCE = "source", ASPECT_X = "aspectX", ASPECT_Y = "aspectY",
            FIXED = "fixed", RESULT_URI = "uri", ERROR = "error";

    public static ActivityBuilder activity(Uri source) {
        return new ActivityBuilder(source);
    }

    public static ActivityResult getActivityResult(Intent data) {
        return new ActivityResult(data);
    }

    public static class ActivityBuilder {
        private final Intent intent = new Intent();

        ActivityBuilder(Uri source) {
            intent.putExtra(SOURCE, source);
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        /** Whether the crop keeps the aspect ratio given to setAspectRatio. */
        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            intent.putExtra(FIXED, fixAspectRatio);
            return this;
        }

        /** The aspect ratio, width to height. */
        public ActivityBuilder setAspectRatio(int aspectX, int aspectY) {
            intent.putExtra(ASPECT_X, aspectX).putExtra(ASPECT_Y, aspectY);
            return this;
        }

        public void start(Activity activity) {
            intent.setClass(activity, CropImageActivity.class);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static class ActivityResult {
        private final Intent data;

        ActivityResult(Intent data) {
            this.data = data;
        }

        /** The cropped picture's Uri. */
        public Uri getUri() {
            return data.getParcelableExtra(RESULT_URI);
        }

        /** Why the crop failed. */
        public Exception getError() {
            return (Exception) data.getSerializableExtra(ERROR);
        }
    }
}
