// Stand-in for the maker's picture-browser SDK (not served by any registry): a Fresco image view that
// zooms with two fingers between getMinScale() (1) and 3 times.
package com.baidu.searchbox.picture.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

public class HugePhotoDraweeView extends SimpleDraweeView {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;
    private float scale = MIN_SCALE;
    private final ScaleGestureDetector detector;

    public HugePhotoDraweeView(Context context) {
        this(context, null);
    }

    public HugePhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                setScale(scale * d.getScaleFactor());
                return true;
            }
        });
    }

    public float getScale() {
        return scale;
    }

    public float getMinScale() {
        return MIN_SCALE;
    }

    public void setScale(float value) {
        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, value));
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return detector.isInProgress() || super.onTouchEvent(event);
    }
}
