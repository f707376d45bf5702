/*
 * Callback for a tapped item that receives its context, view, position, column and the
 * RecyclerView state from layout time.
 */
package id.delta.profilecampaign.views.decoration;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemClickListener {
    void onItemClick(Context c, View v, int pos, int col, RecyclerView.State state);
}
