/*
 * Lists cover thumbnails from a list of Record objects and reports which cover the user taps.
 * RecyclerView calls onCreateViewHolder, which inflates thumbnail_covers_item through
 * createCoverHolder. It then calls onBindViewHolder, which casts the holder and hands it to
 * bindCover. bindCover has Glide load the record's cover into the thumbnail, and a click on the
 * card sends that same string to the listener. The adapter keeps no selection state.
 */
package id.delta.profilecampaign.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import id.delta.profilecampaign.R;
import id.delta.profilecampaign.model.Record;

import java.util.List;

public class CloudCoversAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference and not copied, so the item count follows later changes to the caller's
     * list once the adapter is notified.
     */
    private List<Record> covers;
    private OnCloudCoverClickListener listener;

    public interface OnCloudCoverClickListener{
        void onCoverClick(String coverUrl);
    }

    public CloudCoversAdapter(Context context, List<Record> coverList, OnCloudCoverClickListener listener) {
        this.context = context;
        this.covers = coverList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.covers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCoverHolder(parent, viewType);
    }

    public void bindCover(ViewHolder holder, int position){
        // Any exception while binding, such as a position outside the list, is only printed. The
        // holder then keeps the image or click handler it had from an earlier bind.
        try{
            final Record record = covers.get(position);
            Glide.with(context)
                    .load(record.getCovers())
                    .into(holder.mThumbnail);

            holder.mCardHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the same value that was loaded, read from the record
                    // captured when the item was bound.
                    listener.onCoverClick(record.getCovers());
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createCoverHolder is the only place this adapter makes holders.
        ViewHolder viewHolder = (ViewHolder) holder;
        bindCover(viewHolder, position);
    }

    public ViewHolder createCoverHolder(ViewGroup parent, int viewType){
        // Inflates with the adapter's own context, with attachToRoot false because RecyclerView
        // attaches the item view itself.
        View v = LayoutInflater.from(this.context).inflate(R.layout.thumbnail_covers_item, parent, false);

        return new ViewHolder(v);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mCardHolder)
        CardView mCardHolder;

        @BindView(R.id.mThumbnail)
        ImageView mThumbnail;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
