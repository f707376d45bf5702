/*
 * Builds the Filters tab as a horizontal strip of filter previews and passes the tapped filter to
 * the listener given through setListener. onCreateView loads the small placeholder once. It makes
 * an unfiltered "Normal" preview followed by one preview for each filter in the library's filter
 * pack. The list then goes to a ThumbnailsAdapter inside the same horizontal list the Cover tab
 * uses.
 */
package id.delta.profilecampaign.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;

import id.delta.profilecampaign.adapters.ThumbnailsAdapter;
import id.delta.profilecampaign.utils.BitmapLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters tab: a horizontal list of filter previews, the unfiltered picture first.
 */
public class FiltersListFragment extends Fragment {

    /**
     * Receives the tapped filter.
     */
    public interface OnFilterSelectedListener extends ThumbnailsAdapter.OnFilterSelectedListener {
    }

    private OnFilterSelectedListener listener;

    /**
     * Must be called before the view is created, because the adapter receives the listener value
     * held when onCreateView runs.
     */
    public void setListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each preview is the bundled placeholder, run through its filter.
        Bitmap source = BitmapLoader.loadSampledBitmap(getContext(), "add.png", 100, 100);
        List<ThumbnailItem> thumbnails = new ArrayList<>();
        thumbnails.add(thumbnail(source, new Filter("Normal")));
        for (Filter filter : FilterPack.getFilterPack(getContext())) {
            thumbnails.add(thumbnail(source, filter));
        }
        return CoversListFragment.horizontalList(getContext(),
                new ThumbnailsAdapter(getContext(), thumbnails, listener));
    }

    private static ThumbnailItem thumbnail(Bitmap source, Filter filter) {
        ThumbnailItem item = new ThumbnailItem();
        // The filter works on a mutable ARGB_8888 copy, so every preview starts from the same
        // unaltered source pixels.
        item.image = filter.processFilter(source.copy(Bitmap.Config.ARGB_8888, true));
        item.filter = filter;
        item.filterName = filter.getName();
        return item;
    }
}
