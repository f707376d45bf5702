package id.delta.profilecampaign.views.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import id.delta.profilecampaign.R;

public class GridSpacingDecoration extends BaseSpacingDecoration {

    public GridSpacingDecoration(int spanCount, int spacing) { super(spanCount, spacing); }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Right-to-left is read from the is_right_to_left resource, not from the view's layout
        // direction.
        boolean rtl = parent.getContext().getResources().getBoolean(R.bool.is_right_to_left);

        // Defaults apply when the layout manager is none of the three below. col is pos modulo the
        // span count: pos 7 with 3 spans gives col 1.
        int orientation = RecyclerView.VERTICAL;
        boolean reversed = false;
        int pos = parent.getChildAdapterPosition(view);
        int col = pos % getSpanCount();

        if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            orientation = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getOrientation();
            reversed = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getReverseLayout();
            col = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            if (rtl && orientation == RecyclerView.VERTICAL) {
                // Mirrors the column in a vertical RTL grid, as below.
                col = getSpanCount() - col - 1;
            }
        } else if (parent.getLayoutManager() instanceof GridLayoutManager) {
            orientation = ((GridLayoutManager) parent.getLayoutManager()).getOrientation();
            reversed = ((GridLayoutManager) parent.getLayoutManager()).getReverseLayout();
            col = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            if (rtl && orientation == RecyclerView.VERTICAL) {
                // Mirrors the column in a vertical RTL grid: with 3 spans, col 0 becomes 2.
                col = getSpanCount() - col - 1;
            }
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
            reversed = ((LinearLayoutManager) parent.getLayoutManager()).getReverseLayout();
            col = 0;
            pos = parent.getChildAdapterPosition(view);
        }

        if (rtl && orientation == RecyclerView.HORIZONTAL) {
            // Mirrors the column of the position in horizontal RTL, so that the last column counts
            // as the first. With state.getItemCount() at 10 and one span, pos 0 becomes 9; with 5
            // items in 2 spans, pos 4 becomes 0 and pos 3 becomes 3.
            pos = ((state.getItemCount() - 1) / getSpanCount() - pos / getSpanCount()) * getSpanCount()
                    + pos % getSpanCount();
        }

        // The click listener receives pos and col after mirroring.
        dispatchClick(parent.getContext(), view, pos, col, state);
        applyOffsets(outRect, pos, col, state.getItemCount(), orientation, reversed, rtl);
    }
}
