/*
 * Stand-in for the image cropper's view class (com.canhub.cropper, not served in the form the app
 * calls): only the crop shapes the app names.
 */
package com.canhub.cropper;

public class CropImageView {
    public enum CropShape { RECTANGLE, OVAL }
}
