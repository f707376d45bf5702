/*
 * Lists every file in the covers asset folder as a selectable thumbnail with its name and
 * highlights one selection at a time. The constructor reads the file names once, and getItemCount
 * and each bind index into that array. bindCover decodes a downsampled bitmap through
 * BitmapLoader, labels the item and colors it by whether its position equals selectedPosition. A
 * tap on the thumbnail reports the asset path to the listener, moves the selection and rebinds
 * every item.
 */
package id.delta.profilecampaign.adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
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

import id.delta.profilecampaign.R;
import id.delta.profilecampaign.utils.BitmapLoader;

import java.io.IOException;

public class CoversAdapter extends RecyclerView.Adapter{
    private Context context;
    /**
     * Starts at 0, so the first cover is shown as selected before any tap, although the listener
     * has not been told about it.
     */
    private int selectedPosition = 0;
    private AssetManager assets;
    /**
     * Path relative to the assets root. Item paths are built as folder, slash and file name, for
     * example covers/a.png.
     */
    private String ASSET_FOLDER = "covers";
    private String[] coverFiles;
    private OnCoverClickListener listener;

    /**
     * Listener will be notified when a cover is selected.
     */
    public interface OnCoverClickListener{
        void onCoverSelected(String coverPath);
    }

    /**
     * CoversAdapter lists every cover in the covers asset folder
     * @param context       context
     * @param listener      listener for notify when a cover is selected
     */
    public CoversAdapter(Context context, OnCoverClickListener listener){
        this.context = context;
        this.listener = listener;

        // list every file in the covers asset folder
        this.assets = context.getAssets();
        try {
            coverFiles = this.assets.list(ASSET_FOLDER);
        } catch (IOException e) {
            // A failed listing leaves an empty array, so the adapter shows no items instead of
            // failing on a null array.
            this.coverFiles = new String[0];
        }
    }

    @Override
    public int getItemCount() {
        return this.coverFiles.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCoverHolder(parent, viewType);
    }

    public void bindCover(MyViewHolder holder, final int position){
        // Requests about 100 by 100 pixels, and BitmapLoader picks a power-of-two sample size. The
        // decode runs on the calling thread at every bind, and a null result clears the image.
        Bitmap coverBmp = BitmapLoader.loadSampledBitmap(context, ASSET_FOLDER + "/" + coverFiles[position], 100, 100);
        holder.mThumbnail.setImageBitmap(coverBmp);

        holder.mThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is built the same way as for loading, so the listener gets a path it
                // can open through the AssetManager.
                listener.onCoverSelected(ASSET_FOLDER + "/" + coverFiles[position]);
                selectedPosition = position;
                // A full refresh rebinds the previously selected item with normal colors and the
                // new one with selected colors.
                notifyDataSetChanged();
            }
        });

        // Removes every occurrence of .png, so gold.png becomes gold, while other extensions are
        // kept.
        holder.mCoverName.setText(coverFiles[position].replace(".png", ""));

        // Colors are set in both branches because holders are reused and would otherwise keep the
        // previous item's colors.
        if (selectedPosition == position) {
            holder.mCoverName.setTextColor(ContextCompat.getColor(context, R.color.filter_label_selected));
            holder.mCardHolder.setCardBackgroundColor(ContextCompat.getColor(context, R.color.filter_bg_selected));
        } else {
            holder.mCoverName.setTextColor(ContextCompat.getColor(context, R.color.filter_label_normal));
            holder.mCardHolder.setCardBackgroundColor(ContextCompat.getColor(context, R.color.filter_bg_normal));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        bindCover(myViewHolder, position);
    }

    public MyViewHolder createCoverHolder(ViewGroup parent, int viewType){
        // Inflated with attachToRoot false because RecyclerView adds the item view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.thumbnail_list_item, parent, false);

        return new MyViewHolder(v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mCardHolder)
        CardView mCardHolder;

        @BindView(R.id.mThumbnail)
        ImageView mThumbnail;

        @BindView(R.id.mFilterName)
        TextView mCoverName;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
