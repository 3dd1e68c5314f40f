/*
 * Positions run headers first, then the subclass's inner items, then footers, and the adapter
 * converts between absolute and inner positions. Header and footer views are kept in lists. Each
 * one gets its own view type from its index, and onCreateViewHolder wraps the stored view itself.
 * Binding passes only inner positions, with payloads, to the subclass.
 */
package com.baidu.hatch.baseui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 带头部与尾部视图的列表适配器。子类只处理中间的数据项（inner），position 从 0 起算，不含头部。
 * 头部/尾部的 viewType 占用 TYPE_HEADER 与 TYPE_FOOTER 起的区间，子类的 viewType 不要落在其中。
 */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.RecyclerViewHolder> {

    private static final int TYPE_HEADER = 0x10000000;
    private static final int TYPE_FOOTER = 0x20000000;

    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();
    /** The list's source page, set by SupportListFragment for the items it shows. */
    protected String fromType;

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public abstract int getInnerItemCount();

    public int getInnerViewType(int position) {
        return 0;
    }

    public abstract RecyclerViewHolder onCreateInnerViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void onBindInnerViewHolder(@NonNull RecyclerViewHolder holder, int position);

    /**
     * By default payloads are ignored and a full bind is done.
     */
    public void onBindInnerViewHolder(@NonNull RecyclerViewHolder holder, int position, @NonNull List<Object> payloads) {
        onBindInnerViewHolder(holder, position);
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        // A full refresh, since every later position shifts by one.
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        mFooterViews.add(view);
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return mHeaderViews.size();
    }

    public boolean isHeaderAt(int position) {
        return position >= 0 && position < getHeaderCount();
    }

    public int getFooterCount() {
        return mFooterViews.size();
    }

    public boolean isFooterAt(int position) {
        return position >= getHeaderCount() + getInnerItemCount() && position < getItemCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getInnerItemCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            return TYPE_HEADER + position;
        }
        int innerCount = getInnerItemCount();
        if (position < headerCount + innerCount) {
            return getInnerViewType(position - headerCount);
        }
        // Footer types are TYPE_FOOTER plus the footer index; e.g. with 2 headers, 5 items and 1
        // footer, position 7 gets 0x20000000, and position 1 gets TYPE_HEADER + 1.
        return TYPE_FOOTER + position - headerCount - innerCount;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each range is checked against its list size, so an inner type that falls in a range but
        // beyond the stored views still reaches the subclass.
        if (viewType >= TYPE_FOOTER && viewType - TYPE_FOOTER < mFooterViews.size()) {
            // The stored View itself becomes the holder's item view; nothing is inflated.
            return new RecyclerViewHolder(mFooterViews.get(viewType - TYPE_FOOTER));
        }
        if (viewType >= TYPE_HEADER && viewType - TYPE_HEADER < mHeaderViews.size()) {
            return new RecyclerViewHolder(mHeaderViews.get(viewType - TYPE_HEADER));
        }
        return onCreateInnerViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // Goes through the payload overload with an empty list, so both entry points reach the
        // same inner binding.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position, @NonNull List<Object> payloads) {
        int inner = position - getHeaderCount();
        // Header and footer holders are left unbound; their views show as they were added.
        if (inner >= 0 && inner < getInnerItemCount()) {
            onBindInnerViewHolder(holder, inner, payloads);
        }
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public final View view;

        public RecyclerViewHolder(@NonNull View view) {
            super(view);
            this.view = view;
        }
    }
}
