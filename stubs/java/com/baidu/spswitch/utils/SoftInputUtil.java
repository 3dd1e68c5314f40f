// Stand-in for the maker's soft-input/panel switch SDK (spswitch, not served by any registry): shows
// and hides the soft keyboard, and tells a listener when the keyboard opens or closes (seen from the
// content view's visible height: a drop of more than a quarter of the screen is the keyboard).
package com.baidu.spswitch.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public class SoftInputUtil {

    public interface OnSoftInputShowingListener {
        void onSoftInputShowing(boolean isSoftInputShown);
    }

    public static ViewTreeObserver.OnGlobalLayoutListener attach(Activity activity, ViewGroup contentView,
            View panelRoot, OnSoftInputShowingListener listener) {
        if (activity == null || contentView == null) {
            return null;
        }
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                contentView.getWindowVisibleDisplayFrame(visible);
                int screenHeight = contentView.getRootView().getHeight();
                boolean nowShown = screenHeight - visible.bottom > screenHeight / 4;
                if (nowShown != shown) {
                    shown = nowShown;
                    if (listener != null) {
                        listener.onSoftInputShowing(nowShown);
                    }
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return layoutListener;
    }

    public static void showSoftInput(View view) {
        view.requestFocus();
        manager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSoftInputDelay(View view, long delayMillis) {
        view.postDelayed(() -> showSoftInput(view), delayMillis);
    }

    public static void hideSoftInput(View view) {
        if (view != null) {
            manager(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private static InputMethodManager manager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
