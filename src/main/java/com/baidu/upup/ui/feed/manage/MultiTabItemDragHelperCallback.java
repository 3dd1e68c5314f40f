/*
 * Sets ItemTouchHelper rules for the tab-manager grid. Only view type 1 items drag, in any
 * direction, and nothing swipes. A drag is kept from drawing above the list's top, and each
 * accepted move is passed to a DragItemListener as adapter positions.
 */
package com.baidu.upup.ui.feed.manage;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class MultiTabItemDragHelperCallback extends ItemTouchHelper.Callback {

    private DragItemListener mListener;

    public MultiTabItemDragHelperCallback() {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With long-press drag off, a drag starts only when code calls startDrag on the
        // ItemTouchHelper.
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags;
        // view type 1: added tab items, the only draggable ones
        if (viewHolder.getItemViewType() == 1) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = 0;
        }
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        //draw范围小于用户手指拖拽的范围
        float offset;
        // Example: an item at top 40, in a list whose top is 0, dragged with dY -60 would draw at
        // -20. The offset is pinned to -40 instead, so the item stops at 0.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null
                && viewHolder.itemView.getTop() + dY <= recyclerView.getTop()) {
            //平移到RecyclerView的最顶端
            offset = recyclerView.getTop() - viewHolder.itemView.getTop();
        } else {
            offset = dY;
        }

        super.onChildDraw(canvas, recyclerView, viewHolder, dX, offset, actionState, isCurrentlyActive);
    }
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {

        // Moves between different view types are refused, so added tabs only trade places with
        // added tabs.
        if (source.getItemViewType() != target.getItemViewType()){
            return false;
        }
        // With no listener set, the move is still accepted but no position change is reported.
        if (mListener != null) {
            mListener.onItemsMove(source.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    public void setDragItemListener(DragItemListener listener) {
        mListener = listener;
    }
}
