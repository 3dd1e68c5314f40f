// Stand-in for ShadowLayout (com.lihang, not served by Maven Central): a plain FrameLayout; no
// shadow is drawn, and the shadow's extent (shadowLimit, in px) defaults to 0.
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    private float mShadowLimit;

    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getShadowLimit() {
        return mShadowLimit;
    }

    public void setShadowLimit(float shadowLimit) {
        mShadowLimit = shadowLimit;
    }
}
