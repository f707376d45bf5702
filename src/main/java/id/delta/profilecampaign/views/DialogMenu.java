/*
 * Shows a two-row bottom-sheet menu and tells the host activity which row was tapped. onAttach
 * casts the activity to MenuListener and fails early if it does not implement it. onCreateView
 * inflates the themed layout and lets ButterKnife fill the row fields and route both rows' clicks
 * to onItemClicked. A tap calls the matching listener method and then dismisses the sheet.
 */
package id.delta.profilecampaign.views;

import android.app.Activity;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import id.delta.profilecampaign.R;

public class DialogMenu extends BottomSheetDialogFragment {

    @BindView(R.id.mGallery) LinearLayout mGallery;
    @BindView(R.id.mServer) LinearLayout mPixabay;

    public interface MenuListener {
        void onGalleryClick();
        void onServerClick();
    }

    MenuListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Cloning the inflater with a theme wrapper makes the menu's views take their attributes
        // from AppTheme_NoActionBar instead of the dialog's theme.
        inflater = inflater.cloneInContext(new ContextThemeWrapper(getContext(), R.style.AppTheme_NoActionBar));
        View view = inflater.inflate(R.layout.content_menu, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The rethrown exception names the activity, so a host without MenuListener fails at
            // attach time rather than on the first tap.
            this.listener = (MenuListener) activity;
        } catch (ClassCastException cast) {
            throw new ClassCastException(activity.toString() + " must implement MenuListener");
        }
    }

    @OnClick({R.id.mGallery, R.id.mServer})
    public void onItemClicked(View view) {
        switch (view.getId()){
            case R.id.mGallery:
                listener.onGalleryClick();
                break;
            case R.id.mServer:
                listener.onServerClick();
                break;
            // Any other view id returns early, so neither listener method nor dismiss() is called.
            default:
                return;
        }
        // Reached only for the two known rows, after the listener has run.
        dismiss();
    }
}
