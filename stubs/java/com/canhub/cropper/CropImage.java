/*
 * Stand-in for the image cropper's entry point (com.canhub.cropper, not served in the form the app
 * calls). No screen reaches the crop step; start() hands the chosen image straight back as the
 * result, uncropped, through the fragment's onActivityResult.
 */
package com.canhub.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.Fragment;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    private static final String EXTRA_URI = "com.canhub.cropper.URI";

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : new ActivityResult((Uri) data.getParcelableExtra(EXTRA_URI), null);
    }

    public static final class ActivityBuilder {
        private final Uri uri;

        ActivityBuilder(Uri uri) {
            this.uri = uri;
        }

        /**
         * The option is ignored in this stub, as are the crop shape and aspect ratio below. In the
         * library they set up the crop screen.
         */
        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            return this;
        }

        public ActivityBuilder setAspectRatio(int x, int y) {
            return this;
        }

        public void start(Context context, Fragment fragment) {
            fragment.onActivityResult(CROP_IMAGE_ACTIVITY_REQUEST_CODE, Activity.RESULT_OK,
                    new Intent().putExtra(EXTRA_URI, uri));
        }
    }

    public static final class ActivityResult {
        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
