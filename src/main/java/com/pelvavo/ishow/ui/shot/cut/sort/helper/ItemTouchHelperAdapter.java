/*
 * Callback contract for moving an item between positions or dismissing one.
 */
package com.pelvavo.ishow.ui.shot.cut.sort.helper;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
