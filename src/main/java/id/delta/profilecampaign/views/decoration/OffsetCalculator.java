/*
 * Fills an item's offset rectangle for a grid with spanCount lines. Spacing across the lines is
 * split between neighbours so that each cell loses the same total. A full gap is added before each
 * item past the first spanCount positions, or on the far side when the layout is reversed.
 */
package id.delta.profilecampaign.views.decoration;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

class OffsetCalculator {

    private final int spanCount;
    private final int spacing;

    OffsetCalculator(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    void computeOffsets(Rect outRect, int pos, int col, int count,
                        int orientation, boolean reversed, boolean rtl) {
        if (orientation == RecyclerView.VERTICAL) { // Vertical GRID
            // With spacing 30 and 3 spans, col 0 gets left 0 and right 20, col 1 gets 10 and 10,
            // and col 2 gets 20 and 0, so each cell loses 20 in all.
            outRect.left = col * this.spacing / this.spanCount;
            outRect.right = this.spacing - (col + 1) * this.spacing / this.spanCount;

            if (reversed) {
                // A reversed vertical layout grows upward, so the gap goes below the item.
                if (pos >= this.spanCount) outRect.bottom = this.spacing;
            } else {
                if (pos >= this.spanCount) outRect.top = this.spacing;
            }
        } else if (orientation == RecyclerView.HORIZONTAL){
            outRect.top = col * this.spacing / this.spanCount;
            outRect.bottom = this.spacing - (col + 1) * this.spacing / this.spanCount;

            if (reversed) {
                if (pos >= this.spanCount) outRect.right = this.spacing;
            } else {
                // The gap goes to the left of each item, or to the right when the layout is
                // reversed.
                if (pos >= this.spanCount) outRect.left = this.spacing;
            }
        }
    }

}
