// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by Maven Central):
// draws a drawable at the bottom under the selected title, sliding between titles while the
// pager scrolls. The drawable keeps its own size where it has one, else spans the title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class CommonPagerIndicator extends View implements IPagerIndicator {
    private Drawable mIndicatorDrawable;
    private List<Rect> mBounds = new ArrayList<>();
    private int mPosition;
    private float mOffset;

    public CommonPagerIndicator(Context context) {
        super(context);
    }

    public Drawable getIndicatorDrawable() {
        return mIndicatorDrawable;
    }

    public void setIndicatorDrawable(Drawable indicatorDrawable) {
        mIndicatorDrawable = indicatorDrawable;
        invalidate();
    }

    /**
     * The drawable's size comes only from its intrinsic size or the title span here, since this
     * stub has none of the library indicator's modes, offsets or set drawable sizes.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (mIndicatorDrawable == null || mBounds.isEmpty()) {
            return;
        }
        Rect from = mBounds.get(Math.min(mPosition, mBounds.size() - 1));
        Rect to = mBounds.get(Math.min(mPosition + 1, mBounds.size() - 1));
        float left = from.left + (to.left - from.left) * mOffset;
        float right = from.right + (to.right - from.right) * mOffset;
        int w = mIndicatorDrawable.getIntrinsicWidth() > 0
                ? mIndicatorDrawable.getIntrinsicWidth() : (int) (right - left);
        int h = mIndicatorDrawable.getIntrinsicHeight() > 0
                ? mIndicatorDrawable.getIntrinsicHeight() : getHeight();
        int l = (int) ((left + right - w) / 2);
        mIndicatorDrawable.setBounds(l, getHeight() - h, l + w, getHeight());
        mIndicatorDrawable.draw(canvas);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        mBounds = titleBounds;
        invalidate();
    }
}
