/*
 * Receives a dragged item's from and to adapter positions on each move.
 */
package com.baidu.upup.ui.feed.manage;

public interface DragItemListener {
    void onItemsMove(int from, int to);
}
