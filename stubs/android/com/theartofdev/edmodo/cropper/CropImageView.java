/*
 * Stub: stands in for the image cropper, which no registry serves (see CropImage). Only the
 * guidelines option that MainActivity sets; this cropper draws no guidelines.
 */
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum Guidelines {
        ON
    }
}
