/*
 * Asks the user to confirm opening a saved file and shows its path in the message. newInstance
 * puts the path into the fragment arguments, onCreate copies it into the path field, and
 * onCreateView, which the lifecycle runs after onCreate, formats it into the content text. The
 * host activity must implement OpenListener, which onAttach checks. OK passes the stored path to
 * onOpenConfirmed, Cancel calls onCancel, and either one then dismisses the sheet.
 */
package id.delta.profilecampaign.views;

import android.app.Activity;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import id.delta.profilecampaign.R;

public class DialogOpen extends BottomSheetDialogFragment {

    private static final String PATH = "PATH";

    @BindView(R.id.mContentDialog) TextView mContentDialog;
    @BindView(R.id.mTitleDialog) TextView mTitleDialog;
    @BindView(R.id.mCancelDialog) Button mCancelDialog;
    @BindView(R.id.mOkDialog) Button mOkDialog;

    public interface OpenListener {
        void onOpenConfirmed(String path);
        void onCancel();
    }

    OpenListener listener;

    /**
     * Null until onCreate runs, and still null afterwards if the PATH argument was never set.
     */
    private String path;

    /**
     * The path travels in a Bundle under the PATH key, and onCreate reads it back from there.
     */
    public static DialogOpen newInstance(String path){
        DialogOpen dialogOpen = new DialogOpen();
        Bundle bundle = new Bundle();
        bundle.putString(PATH, path);
        dialogOpen.setArguments(bundle);

        return dialogOpen;
    }

    /**
     * The tag that the dialog is shown under.
     */
    public String getDialogTag(){
        return "OPEN";
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // The theme wrapper gives the dialog's views AppTheme_NoActionBar attributes.
        inflater = inflater.cloneInContext(new ContextThemeWrapper(getContext(), R.style.AppTheme_NoActionBar));
        View view = inflater.inflate(R.layout.content_open, container, false);
        ButterKnife.bind(this, view);

        this.mTitleDialog.setText(getActivity().getResources().getString(R.string.title_saved));
        // content_saved is a format string, and the path is passed in as its argument.
        this.mContentDialog.setText(getActivity().getResources().getString(R.string.content_saved, this.path));

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.listener = (OpenListener) activity;
        } catch (ClassCastException cast) {
            throw new ClassCastException(activity.toString() + " must implement OpenListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null for an instance made without newInstance, so this line depends
        // on the factory.
        this.path = getArguments().getString(PATH);
    }

    @OnClick({R.id.mCancelDialog, R.id.mOkDialog})
    public void onItemClicked(View view){
        switch (view.getId()){
            case R.id.mCancelDialog:
                listener.onCancel();
                break;
            case R.id.mOkDialog:
                // Hands back the path from the arguments, not the text shown on screen.
                listener.onOpenConfirmed(path);
                break;
            // Any other view id returns early, so neither listener method nor dismiss() is called.
            default:
                return;
        }
        dismiss();
    }

}
