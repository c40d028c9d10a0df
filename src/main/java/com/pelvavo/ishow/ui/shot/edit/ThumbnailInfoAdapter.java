/*
 * Shows thumbnail bitmaps in a RecyclerView and passes the bitmap of whichever item is tapped to
 * an OnCoverChosenListener, so the user can pick a cover.
 */
package com.pelvavo.ishow.ui.shot.edit;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavo.ishow.R;

import java.util.List;

public class ThumbnailInfoAdapter extends RecyclerView.Adapter<ThumbnailInfoAdapter.ViewHolder> {

    private OnCoverChosenListener onCoverChosenListener;

    /**
     * setList only stores the reference; the adapter is not notified here.
     */
    private List<EditorWrapper.ThumbnailInfo> list;
    public void setList(List<EditorWrapper.ThumbnailInfo> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ThumbnailInfoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view
                = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_item_thumbnail,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbnailInfoAdapter.ViewHolder holder, int position) {
        // The click handler captures this item's bitmap, and each rebind replaces the previous
        // handler, so a recycled view reports the item it currently shows.
        EditorWrapper.ThumbnailInfo info = list.get(position);
        holder.ivThumbnail.setImageBitmap(info.bitmap);

        holder.ivThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with no listener set is ignored.
                if (onCoverChosenListener != null) {
                    onCoverChosenListener.onChosen(info.bitmap);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setList is called.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public void setOnCoverChosenListener(OnCoverChosenListener listener) {
        this.onCoverChosenListener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivThumbnail;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivThumbnail = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
        }
    }

    public interface OnCoverChosenListener {
        void onChosen(Bitmap cover);
    }
}
