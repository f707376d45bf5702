/*
 * Shows a row of filter previews and keeps one of them marked as selected. Each preview is a
 * prepared ThumbnailItem holding an image, a name and a Filter. onCreateViewHolder inflates
 * thumbnail_list_item through createFilterHolder, and onBindViewHolder passes the holder to
 * bindFilter. bindFilter sets the preview and label, colors the card by selectedPosition and
 * installs a click handler. A tap hands the item's Filter to the listener, stores the position and
 * refreshes all items, so only the new selection is highlighted.
 */
package id.delta.profilecampaign.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;

import id.delta.profilecampaign.R;

import java.util.List;

public class ThumbnailsAdapter extends RecyclerView.Adapter {
    /**
     * Position of the highlighted item. At 0 the first filter is highlighted until the user taps
     * another.
     */
    private int selectedPosition = 0;
    private Context context;
    /**
     * Kept by reference: the adapter reads it at each count and bind and never changes it.
     */
    private List<ThumbnailItem> filters;
    private OnFilterSelectedListener listener;

    public interface OnFilterSelectedListener {
        void onFilterSelected(Filter filter);
    }

    public ThumbnailsAdapter(Context context, List<ThumbnailItem> filterList,
                             OnFilterSelectedListener listener) {
        this.context = context;
        filters = filterList;
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mCardHolder)
        CardView mCardHolder;

        @BindView(R.id.mThumbnail)
        ImageView thumbnail;

        @BindView(R.id.mFilterName)
        TextView filterName;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFilterHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        bindFilter(myViewHolder, position);
    }

    public void bindFilter(MyViewHolder holder, final int position){
        final ThumbnailItem filter = filters.get(position);
        // The image is the bitmap the item already holds, so no decoding happens here.
        holder.thumbnail.setImageBitmap(filter.image);

        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before the selection moves, and it gets the Filter object
                // itself rather than its name.
                listener.onFilterSelected(filter.filter);
                selectedPosition = position;
                // Rebinding every item, not just two, lets the old selection fall back to normal
                // colors without tracking its position.
                notifyDataSetChanged();
            }
        });

        holder.filterName.setText(filter.filterName);


        // Both branches set both colors because a reused holder may still carry the selected look.
        if (selectedPosition == position) {
            holder.filterName.setTextColor(ContextCompat.getColor(context, R.color.filter_label_selected));
            holder.mCardHolder.setCardBackgroundColor(ContextCompat.getColor(context, R.color.filter_bg_selected));
        } else {
            holder.filterName.setTextColor(ContextCompat.getColor(context, R.color.filter_label_normal));
            holder.mCardHolder.setCardBackgroundColor(ContextCompat.getColor(context, R.color.filter_bg_normal));
        }
    }

    public MyViewHolder createFilterHolder(ViewGroup parent, int viewType){
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.thumbnail_list_item, parent, false);

        return new MyViewHolder(itemView);
    }
}
