/*
 * Stacks an image above a grey, centred 14sp title placed 12dp below it. The image stays hidden
 * until one is set. Callers set the image resource, the title text and the title colour.
 */
package com.baidu.hatch.baseui.loadstate;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 空状态/出错提示：一张图片加一行文字，竖直居中
 */
public class CommonEmptyView extends LinearLayout {

    private final ImageView mImageView;
    private final TextView mTitleView;

    public CommonEmptyView(Context context) {
        // Delegates so both constructors build the same children.
        this(context, null);
    }

    public CommonEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mImageView = new ImageView(context);
        // Starts hidden, so a view with only a title has no empty image gap.
        mImageView.setVisibility(GONE);
        addView(mImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.parseColor("#9CA0AE"));
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitleView.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Pixels are truncated, e.g. density 2.625 gives 31.5, stored as 31.
        params.topMargin = (int) (12 * getResources().getDisplayMetrics().density);
        addView(mTitleView, params);
    }

    /** 0 表示不显示图片 */
    public void setImageId(int resId) {
        // Resource 0 hides the image but leaves its last drawable in place.
        mImageView.setVisibility(resId == 0 ? GONE : VISIBLE);
        if (resId != 0) {
            mImageView.setImageResource(resId);
        }
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setTitleColor(int color) {
        mTitleView.setTextColor(color);
    }
}
