/*
 * Base class for RecyclerView spacing decorations. It keeps the span count and spacing and hands
 * the offset arithmetic to an OffsetCalculator built from the same two values. It can also attach
 * a click listener to an item view that reports the position and column worked out for that item.
 * GridSpacingDecoration computes pos and col in getItemOffsets and then calls dispatchClick and
 * applyOffsets.
 */
package id.delta.profilecampaign.views.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

abstract class BaseSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    /**
     * Checked for null both before a click listener is attached and again when a click arrives.
     */
    private ItemClickListener listener;

    private final OffsetCalculator calculator;

    BaseSpacingDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.calculator = new OffsetCalculator(spanCount, spacing);
    }

    /**
     * The returned listener captures pos, col and state as they were when the offsets were
     * computed and reports those values on click.
     */
    private View.OnClickListener createClickListener(final Context context,
                                                     final View view,
                                                     final int pos,
                                                     final int col,
                                                     final RecyclerView.State state) {

        return new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                if (listener != null) listener.onItemClick(context, view, pos, col, state);
            }
        };

    }

    public int getSpanCount(){ return spanCount; }

    void dispatchClick(Context context, View view, int pos, int col, RecyclerView.State state) {
        // Replaces any click listener already on the view; when no listener is set, the view is
        // left as it was.
        if (listener != null) view.setOnClickListener(createClickListener(context, view, pos, col, state));
    }

    void applyOffsets(Rect outRect, int pos, int col, int count,
                      int orientation, boolean reversed, boolean rtl) {
        this.calculator.computeOffsets(outRect, pos, col, count, orientation, reversed, rtl);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The default ItemDecoration implementation sets every offset to zero, so subclasses start
        // from a zeroed rectangle.
        super.getItemOffsets(outRect, view, parent, state);
    }

}
