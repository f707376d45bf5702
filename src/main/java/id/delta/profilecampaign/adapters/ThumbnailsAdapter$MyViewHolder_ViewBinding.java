/*
 * Finds the thumbnail image, the filter label and the card of a ThumbnailsAdapter.MyViewHolder by
 * id and writes them into its fields. unbind nulls them so the holder no longer references the
 * views.
 */
package id.delta.profilecampaign.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.delta.profilecampaign.R;

public class ThumbnailsAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private ThumbnailsAdapter.MyViewHolder target;

    public ThumbnailsAdapter$MyViewHolder_ViewBinding(ThumbnailsAdapter.MyViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, and names the field in the message.
        target.thumbnail = Utils.findRequiredViewAsType(source, R.id.mThumbnail, "field 'thumbnail'", ImageView.class);
        target.filterName = Utils.findRequiredViewAsType(source, R.id.mFilterName, "field 'filterName'", TextView.class);
        target.mCardHolder = Utils.findRequiredViewAsType(source, R.id.mCardHolder, "field 'mCardHolder'", CardView.class);
    }

    @Override
    public void unbind() {
        ThumbnailsAdapter.MyViewHolder target = this.target;
        // Only the first unbind succeeds, because after it target is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.thumbnail = null;
        target.filterName = null;
        target.mCardHolder = null;
    }

}
