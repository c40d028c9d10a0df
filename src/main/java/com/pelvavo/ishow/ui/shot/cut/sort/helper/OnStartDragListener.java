/*
 * Callback that receives the view holder whose drag should now begin.
 */
package com.pelvavo.ishow.ui.shot.cut.sort.helper;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
