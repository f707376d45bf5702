/*
 * Connects a CloudCoversAdapter.ViewHolder to its item layout: the constructor finds the thumbnail
 * image and the card by id and stores them in the holder, and unbind clears them. The class name
 * is the holder's binary class name plus _ViewBinding, which is how ButterKnife.bind finds it.
 */
package id.delta.profilecampaign.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.delta.profilecampaign.R;

public final class CloudCoversAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CloudCoversAdapter.ViewHolder target;

    public CloudCoversAdapter$ViewHolder_ViewBinding(CloudCoversAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.mThumbnail, "field 'mThumbnail'", ImageView.class);
        target.mCardHolder = Utils.findRequiredViewAsType(source, R.id.mCardHolder, "field 'mCardHolder'", CardView.class);
    }

    @Override
    public void unbind() {
        CloudCoversAdapter.ViewHolder target = this.target;
        // A second unbind fails here because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mThumbnail = null;
        target.mCardHolder = null;
    }

}
