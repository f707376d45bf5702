/*
 * Wires a DialogOpen to its inflated view. Both buttons are looked up, cast to Button, stored in
 * the dialog and given click listeners that forward to onItemClicked. The two text views are
 * stored without listeners. unbind clears all four fields and detaches the button listeners, and
 * it may run only once.
 */
package id.delta.profilecampaign.views;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.delta.profilecampaign.R;

public class DialogOpen_ViewBinding implements Unbinder {

    private DialogOpen target;

    /**
     * These references are kept so unbind can still remove the buttons' listeners after it has
     * nulled the dialog's fields; the text views need none because they have no listeners.
     */
    private View cancel;
    private View ok;

    public DialogOpen_ViewBinding(final DialogOpen target, View source) {
        this.target = target;

        // Throws with this description if the layout has no view with the id.
        View cancel = Utils.findRequiredView(source, R.id.mCancelDialog, "field 'mCancelDialog' and method 'onItemClicked'");
        target.mCancelDialog = Utils.castView(cancel, R.id.mCancelDialog, "field 'mCancelDialog'", Button.class);
        this.cancel = cancel;
        // The debouncing listener ignores a click that comes right after another, so a quick
        // double tap does not reach onItemClicked twice.
        cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClicked(v);
            }
        });

        View ok = Utils.findRequiredView(source, R.id.mOkDialog, "field 'mOkDialog' and method 'onItemClicked'");
        target.mOkDialog = Utils.castView(ok, R.id.mOkDialog, "field 'mOkDialog'", Button.class);
        this.ok = ok;
        ok.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClicked(v);
            }
        });

        // The text views are looked up directly on source through Utils.findRequiredViewAsType.
        // Unlike the buttons, they get no click listener.
        target.mContentDialog = Utils.findRequiredViewAsType(source, R.id.mContentDialog, "field 'mContentDialog'", TextView.class);
        target.mTitleDialog = Utils.findRequiredViewAsType(source, R.id.mTitleDialog, "field 'mTitleDialog'", TextView.class);

    }

    @Override
    public void unbind() {
        DialogOpen target = this.target;
        // A second call throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCancelDialog = null;
        target.mOkDialog = null;
        target.mContentDialog = null;
        target.mTitleDialog = null;

        cancel.setOnClickListener(null);
        cancel = null;
        ok.setOnClickListener(null);
        ok = null;
    }

}
