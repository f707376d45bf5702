/*
 * Stub: stands in for the photo-filter library's preview item: a filtered picture, its filter
 * and the filter's name.
 */
package com.zomato.photofilters.utils;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

public class ThumbnailItem {
    public Bitmap image;
    public Filter filter;
    public String filterName;
}
