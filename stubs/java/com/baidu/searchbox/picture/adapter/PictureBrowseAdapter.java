// Stand-in for the maker's picture-browser SDK (not served by any registry): the pager adapter over
// the pictures. Subclasses build each page in instantiateItem and keep it in mViewList by position.
package com.baidu.searchbox.picture.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.baidu.searchbox.picture.model.PictureInfo;

import java.util.ArrayList;

public abstract class PictureBrowseAdapter extends PagerAdapter {
    protected Context mContext;
    protected SparseArray<View> mViewList = new SparseArray<>();
    private ArrayList<PictureInfo> mData;

    public PictureBrowseAdapter(Activity activity, ArrayList<PictureInfo> data) {
        mContext = activity;
        mData = data;
    }

    public void setData(ArrayList<PictureInfo> data) {
        mData = data;
        mViewList.clear();
        notifyDataSetChanged();
    }

    public PictureInfo getItemByPosition(int position) {
        return mData != null && position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public View getCurrentView(int position) {
        return mViewList.get(position);
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
