/*
 * Shows each SortFileInfo as its cover, its duration and its 1-based place in the list. Reorders
 * and deletions are applied directly to the list given to setList. A touch helper drives drags
 * through the ItemTouchHelperAdapter methods, using adapter positions; a long press only asks
 * dragListener to start one. Sequence numbers are written at bind time, so every change that
 * shifts positions is followed by a rebind of the affected rows.
 */
package com.pelvavo.ishow.ui.shot.cut.sort;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavo.ishow.databinding.NewItemSortBinding;
import com.pelvavo.ishow.ui.shot.cut.sort.helper.ItemTouchHelperAdapter;
import com.pelvavo.ishow.ui.shot.cut.sort.helper.ItemTouchHelperViewHolder;
import com.pelvavo.ishow.ui.shot.cut.sort.helper.OnStartDragListener;
import com.pelvavo.ishow.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The segments to join, in order. A long press starts dragging an item; the delete icon removes
 * it. The caller's list itself is kept and changed.
 */
public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> implements ItemTouchHelperAdapter {

    private final OnStartDragListener dragListener;
    private List<SortFileInfo> list = new ArrayList<>();

    public SortAdapter(OnStartDragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setList(List<SortFileInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(NewItemSortBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        SortFileInfo info = list.get(position);
        holder.binding.imgCover.setImageBitmap(info.getBitmap());
        holder.binding.tvDuration.setText(TimeUtil.INSTANCE.millsecondToMinuteSecond(info.getDuration()));
        holder.binding.tvSortSeq.setText(String.valueOf(position + 1));
        // The position is read at click time, because moves and removals may have shifted this row
        // since it was bound.
        holder.binding.ivDelete.setOnClickListener(v -> onItemDismiss(holder.getAdapterPosition()));
        holder.itemView.setOnLongClickListener(v -> {
            // Returning true consumes the long press, so it goes no further than starting the
            // drag.
            dragListener.onStartDrag(holder);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Only the two entries are swapped and notified, so the shown sequence numbers stay stale
        // until onItemClear rebinds everything.
        Collections.swap(list, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        if (position == RecyclerView.NO_POSITION) return;
        list.remove(position);
        notifyItemRemoved(position);
        // Rebinds every row after the removed one so its number drops by one; e.g. removing index
        // 1 of 5 leaves 4 rows, and positions 1 to 3 are rebound.
        notifyItemRangeChanged(position, list.size() - position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        final NewItemSortBinding binding;

        ViewHolder(NewItemSortBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onItemSelected() {
            // Dims the row while it is dragged; onItemClear restores full opacity.
            itemView.setAlpha(0.7f);
        }

        /**
         * Renumbers the items once the drag is over.
         */
        @Override
        public void onItemClear() {
            itemView.setAlpha(1f);
            // Posted, so the full rebind runs after the touch helper has finished clearing the
            // view rather than during it.
            itemView.post(SortAdapter.this::notifyDataSetChanged);
        }
    }
}
