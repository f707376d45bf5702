/*
 * Stub: stands in for the photo-filter library, which no registry serves. A filter is a named
 * colour matrix that processFilter applies to every pixel of the bitmap; a filter without one
 * leaves the bitmap as it is.
 */
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public class Filter {
    private final String name;
    private final float[] matrix;

    /**
     * @param matrix 12 values, a row of four for red, green and blue: the weights of the source
     *               red, green and blue, then an offset
     */
    public Filter(String name, float... matrix) {
        this.name = name;
        this.matrix = matrix.length == 12 ? matrix : null;
    }

    public String getName() {
        return name;
    }

    /** Filters the mutable bitmap in place and returns it. */
    public Bitmap processFilter(Bitmap bitmap) {
        if (matrix == null) return bitmap;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
            pixels[i] = (p & 0xff000000) | channel(0, r, g, b) << 16 | channel(4, r, g, b) << 8
                    | channel(8, r, g, b);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private int channel(int row, int r, int g, int b) {
        float value = matrix[row] * r + matrix[row + 1] * g + matrix[row + 2] * b + matrix[row + 3];
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
