/*
 * Shows a bottom sheet whose mVersi text reads "Versi " followed by the app's version name, looked
 * up from the package manager each time the view is created.
 */
package id.delta.profilecampaign.views;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import id.delta.profilecampaign.R;

public class AboutDialog extends BottomSheetDialogFragment {

    String version;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.content_about, container, false);

        try {
            // Asks the package manager about this app's own package with no extra flags; if it
            // throws, version keeps its old value, null the first time, and the label reads "Versi
            // null".
            this.version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ((TextView) view.findViewById(R.id.mVersi)).setText("Versi " + version);

        return view;
    }

}
