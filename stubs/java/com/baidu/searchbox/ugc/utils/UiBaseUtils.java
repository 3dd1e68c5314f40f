// Stand-in for the maker's UGC album module (not served by any registry): view setters that do
// nothing when the view is missing.
package com.baidu.searchbox.ugc.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

public final class UiBaseUtils {
    private UiBaseUtils() {
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static void setEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static void setLayoutParams(View view, ViewGroup.LayoutParams params) {
        if (view != null) {
            view.setLayoutParams(params);
        }
    }

    public static void setViewDrawableResource(View view, int resId) {
        if (view != null) {
            view.setBackgroundResource(resId);
        }
    }

    public static void setImageResource(ImageView view, int resId) {
        if (view != null) {
            view.setImageResource(resId);
        }
    }

    public static void setTextString(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    public static void setTextStringResource(TextView view, int resId) {
        if (view != null) {
            view.setText(resId);
        }
    }

    public static void setTextColorResource(TextView view, int resId) {
        if (view != null) {
            view.setTextColor(view.getResources().getColor(resId, null));
        }
    }

    public static void startAnimation(View view, Animation animation) {
        if (view != null) {
            view.startAnimation(animation);
        }
    }
}
