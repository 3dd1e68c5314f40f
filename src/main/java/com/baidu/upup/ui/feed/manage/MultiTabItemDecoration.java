/*
 * Sets the tab-manager grid's spacing by view-holder type. Pixel sizes are read once from
 * dimension resources and truncated to int.
 */
package com.baidu.upup.ui.feed.manage;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.upup.R;

public class MultiTabItemDecoration extends RecyclerView.ItemDecoration{

    private int mGeneralSpace;
    private int mTopSpace;
    private int mLastSpace;
    private int mUnaddedHeaderBottom;
    private int mCityHeaderBottom;
    private int mCityHeaderTop;

    public MultiTabItemDecoration(Context context) {
        mGeneralSpace = (int) context.getResources().getDimension(R.dimen.feed_multi_tab_manager_item_span);
        mLastSpace = (int) context.getResources().getDimension(R.dimen.feed_multi_tab_manager_header_span);
        mTopSpace = (int) context.getResources().getDimension(R.dimen.feed_multi_tab_manager_second_header_span);
        mUnaddedHeaderBottom = (int) context.getResources().getDimension(R.dimen.feed_multi_tab_manager_unadded_header_bottom);
        mCityHeaderBottom = (int) context.getResources().getDimension(R.dimen.feed_multi_tab_manager_city_header_bottom);
        mCityHeaderTop = (int) context.getResources().getDimension(R.dimen.feed_multi_tab_manager_city_header_top);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes outRect, so any side a branch leaves unset stays 0.
        super.getItemOffsets(outRect, view, parent, state);

        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        if (viewHolder instanceof MultiTabItemAdapter.AddedTabHeaderViewHolder) {
            outRect.bottom = mLastSpace;
            // The added-tab header gets no top gap at position 0, or while its position is unknown
            // (-1). At any other position it gets mTopSpace.
            outRect.top = viewHolder.getAdapterPosition() > 0 ? mTopSpace : 0;
        } else if (viewHolder instanceof MultiTabItemAdapter.RecommendTabHeaderViewHolder) {
            outRect.bottom = mUnaddedHeaderBottom;
        }else if (viewHolder instanceof MultiTabItemAdapter.CityTabHeaderViewHolder) {
            outRect.top = mCityHeaderTop;
            outRect.bottom = mCityHeaderBottom;
        }else {
            // Tab cells and any other holder get only a bottom gap.
            outRect.bottom = mGeneralSpace;
        }
    }
}
