package id.delta.profilecampaign.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import id.delta.profilecampaign.adapters.CoversAdapter;
import id.delta.profilecampaign.utils.AppUtils;
import id.delta.profilecampaign.views.decoration.GridSpacingDecoration;

/**
 * Cover tab: a horizontal list of the covers bundled in assets/covers.
 */
public class CoversListFragment extends Fragment {

    /**
     * Receives the asset path of the tapped cover.
     */
    public interface OnCoverSelectedListener extends CoversAdapter.OnCoverClickListener {
    }

    private OnCoverSelectedListener listener;

    public void setListener(OnCoverSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return horizontalList(getContext(), new CoversAdapter(getContext(), listener));
    }

    /**
     * A horizontal RecyclerView over the adapter, with a small gap between the items.
     */
    static RecyclerView horizontalList(Context context, RecyclerView.Adapter adapter) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.addItemDecoration(new GridSpacingDecoration(1, AppUtils.dpToPx(context, 8)));
        list.setAdapter(adapter);
        return list;
    }
}
