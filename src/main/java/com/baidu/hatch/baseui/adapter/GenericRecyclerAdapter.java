/*
 * Gives RecyclerAdapter its inner count from the list's size, so headers and footers are placed
 * around these items.
 */
package com.baidu.hatch.baseui.adapter;

import java.util.List;

/**
 * 数据项就是给定列表的适配器；列表由调用方持有并修改，改后自行 notify
 */
public abstract class GenericRecyclerAdapter<T> extends RecyclerAdapter {

    protected final List<T> mDataList;

    public GenericRecyclerAdapter(List<T> dataList) {
        mDataList = dataList;
    }

    @Override
    public int getInnerItemCount() {
        return mDataList.size();
    }
}
