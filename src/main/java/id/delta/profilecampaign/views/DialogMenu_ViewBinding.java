/*
 * Wires a DialogMenu to its inflated view. Each of the two rows is looked up by id, cast to
 * LinearLayout, stored in the dialog's field and given a click listener that forwards to
 * onItemClicked. unbind undoes this once, clearing the fields and detaching the listeners.
 */
package id.delta.profilecampaign.views;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.delta.profilecampaign.R;

public class DialogMenu_ViewBinding implements Unbinder {

    private DialogMenu target;

    /**
     * The binding keeps its own references to the rows because unbind nulls the dialog's fields
     * but still has to remove the rows' click listeners.
     */
    private View gallery;
    private View pixabay;

    public DialogMenu_ViewBinding(final DialogMenu target, View source) {
        this.target = target;

        // findRequiredView throws with this description if the layout has no view with the id, so
        // a missing row fails at bind time.
        View gallery = Utils.findRequiredView(source, R.id.mGallery, "field 'mGallery' and method 'onItemClicked'");
        target.mGallery = Utils.castView(gallery, R.id.mGallery, "field 'mGallery'", LinearLayout.class);
        this.gallery = gallery;
        // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
        // double tap is not passed on to onItemClicked twice.
        gallery.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClicked(v);
            }
        });

        View pixabay = Utils.findRequiredView(source, R.id.mServer, "field 'mPixabay' and method 'onItemClicked'");
        target.mPixabay = Utils.castView(pixabay, R.id.mServer, "field 'mPixabay'", LinearLayout.class);
        this.pixabay = pixabay;
        pixabay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClicked(v);
            }
        });

    }

    @Override
    public void unbind() {
        DialogMenu target = this.target;
        // A second call throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGallery = null;
        target.mPixabay = null;

        gallery.setOnClickListener(null);
        gallery = null;
        pixabay.setOnClickListener(null);
        pixabay = null;
    }

}
