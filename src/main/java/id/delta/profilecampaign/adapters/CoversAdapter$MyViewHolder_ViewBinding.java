/*
 * Finds the thumbnail, the label and the card of a CoversAdapter.MyViewHolder by id and assigns
 * them to its fields, then clears them again in unbind.
 */
package id.delta.profilecampaign.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.delta.profilecampaign.R;

public class CoversAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private CoversAdapter.MyViewHolder target;

    public CoversAdapter$MyViewHolder_ViewBinding(CoversAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.mThumbnail, "field 'mThumbnail'", ImageView.class);
        // The cover label comes from the view with id mFilterName. It is the same id the filter
        // thumbnails use, because both adapters inflate thumbnail_list_item.
        target.mCoverName = Utils.findRequiredViewAsType(source, R.id.mFilterName, "field 'mCoverName'", TextView.class);
        target.mCardHolder = Utils.findRequiredViewAsType(source, R.id.mCardHolder, "field 'mCardHolder'", CardView.class);
    }

    @Override
    public void unbind() {
        CoversAdapter.MyViewHolder target = this.target;
        // Clearing works only once: target is nulled next, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mThumbnail = null;
        target.mCoverName = null;
        target.mCardHolder = null;
    }

}
