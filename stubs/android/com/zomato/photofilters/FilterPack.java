/*
 * Stub: stands in for the photo-filter library's set of ready filters (see Filter).
 */
package com.zomato.photofilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;

import java.util.Arrays;
import java.util.List;

public class FilterPack {
    public static List<Filter> getFilterPack(Context context) {
        return Arrays.asList(
                new Filter("Mono", .30f, .59f, .11f, 0, .30f, .59f, .11f, 0, .30f, .59f, .11f, 0),
                new Filter("Sepia", .39f, .77f, .19f, 0, .35f, .69f, .17f, 0, .27f, .53f, .13f, 0),
                new Filter("Warm", 1, 0, 0, 30, 0, 1, 0, 10, 0, 0, 1, -30),
                new Filter("Cool", 1, 0, 0, -30, 0, 1, 0, 0, 0, 0, 1, 40),
                new Filter("Bright", 1.2f, 0, 0, 20, 0, 1.2f, 0, 20, 0, 0, 1.2f, 20));
    }
}
