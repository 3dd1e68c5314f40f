/*
 * Covers content with a layer that shows one of three centered children, a spinner, an empty tip
 * or a tappable error tip, picked by setState, and hides itself entirely on SUCCESS. The
 * constructor adds the three children and then calls setState(LOADING), so a new layer starts
 * visible with only the spinner showing. Tapping the error child runs whatever callback
 * setRetryClickCallback last stored, and the empty-tip setters change only the empty child.
 */
package com.baidu.hatch.baseui.loadstate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 盖在内容上的加载状态层：LOADING 显示转圈，EMPTY 显示空提示，NETWORK_FAILED 显示出错提示（点击重试），
 * SUCCESS 时整个层隐藏。
 */
public class LoadDataLayout extends FrameLayout {

    public final CommonEmptyView mEmptyView;
    private final CommonEmptyView mErrorView;
    private final ProgressBar mLoadingView;
    private LoadDataState mState = LoadDataState.LOADING;
    /**
     * Read when the error child is tapped, not at construction, so a callback set later still
     * runs; null makes the tap do nothing.
     */
    private Runnable mRetryClickCallback;

    public LoadDataLayout(Context context) {
        this(context, null);
    }

    public LoadDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        mLoadingView = new ProgressBar(context);
        addView(mLoadingView, center);
        mEmptyView = new CommonEmptyView(context);
        mEmptyView.setTitle("暂无内容");
        addView(mEmptyView, new LayoutParams(center));
        mErrorView = new CommonEmptyView(context);
        mErrorView.setTitle("网络不给力，点击重试");
        mErrorView.setOnClickListener(v -> {
            if (mRetryClickCallback != null) {
                mRetryClickCallback.run();
            }
        });
        addView(mErrorView, new LayoutParams(center));
        setState(LoadDataState.LOADING);
    }

    public LoadDataState getState() {
        return mState;
    }

    public void setState(LoadDataState state) {
        mState = state;
        // Exactly one child is VISIBLE for LOADING, EMPTY or NETWORK_FAILED; for SUCCESS the layer
        // itself goes GONE and all three children are GONE as well.
        setVisibility(state == LoadDataState.SUCCESS ? GONE : VISIBLE);
        mLoadingView.setVisibility(state == LoadDataState.LOADING ? VISIBLE : GONE);
        mEmptyView.setVisibility(state == LoadDataState.EMPTY ? VISIBLE : GONE);
        mErrorView.setVisibility(state == LoadDataState.NETWORK_FAILED ? VISIBLE : GONE);
    }

    public void setRetryClickCallback(Runnable callback) {
        mRetryClickCallback = callback;
    }

    public void setEmptyTipsText(CharSequence text) {
        mEmptyView.setTitle(text);
    }

    public void setEmptyTipsPicture(int resId) {
        mEmptyView.setImageId(resId);
    }

    public void setEmptyTipsTextColor(int color) {
        mEmptyView.setTitleColor(color);
    }
}
