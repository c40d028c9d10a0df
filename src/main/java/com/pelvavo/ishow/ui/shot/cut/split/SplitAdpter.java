/*
 * Shows a horizontal strip of bitmaps, each in a square, centre-cropped image view built in code
 * rather than inflated. The whole list can be swapped with setList, or one bitmap inserted at a
 * position with add. Each cell binds its bitmap by position, so the order of the list is the order
 * on screen.
 */
package com.pelvavo.ishow.ui.shot.cut.split;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavo.ishow.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class SplitAdpter extends RecyclerView.Adapter<SplitAdpter.ViewHolder> {

    private List<Bitmap> list = new ArrayList<>();

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to it show up here;
     * a full rebind follows.
     */
    public void setList(@NonNull List<Bitmap> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
    }

    /**
     * position must lie in 0..size, where size appends at the end; anything else makes List.add
     * throw.
     */
    public void add(int position, Bitmap bitmap) {
        list.add(position, bitmap);
        notifyItemInserted(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every cell is a 60 dp square, so the strip is 60 dp wide per bitmap; for example, 10
        // thumbnails take 600 dp.
        int size = DisplayUtils.INSTANCE.dp2px(parent.getContext(), 60.0F);

        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.thumb.setImageBitmap(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView thumb;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The item view is the ImageView itself, as built in onCreateViewHolder, so the cast
            // always holds.
            this.thumb = (ImageView) itemView;
        }
    }
}
