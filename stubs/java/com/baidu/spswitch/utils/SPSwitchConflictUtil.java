// Stand-in for the maker's soft-input/panel switch SDK (spswitch, not served by any registry): the
// bottom panel and the soft keyboard take turns. A tap on the switch button shows the panel when the
// keyboard is up (or the panel is hidden) and the keyboard when the panel is up.
package com.baidu.spswitch.utils;

import android.view.View;
import android.view.Window;

public class SPSwitchConflictUtil {

    public interface SwitchClickListener {
        void onClickSwitch(View v, boolean switchToPanel);
    }

    public static void attach(Window window, View panelRoot, View switchView, View focusView,
            SwitchClickListener listener) {
        if (switchView == null || panelRoot == null) {
            return;
        }
        switchView.setOnClickListener(v -> {
            boolean switchToPanel = panelRoot.getVisibility() != View.VISIBLE;
            if (switchToPanel) {
                showPanel(panelRoot, focusView);
            } else {
                showSoftInput(panelRoot, focusView);
            }
            if (listener != null) {
                listener.onClickSwitch(v, switchToPanel);
            }
        });
    }

    public static void showPanel(View panelRoot, View focusView) {
        if (focusView != null) {
            SoftInputUtil.hideSoftInput(focusView);
        }
        if (panelRoot != null) {
            panelRoot.setVisibility(View.VISIBLE);
        }
    }

    public static void showSoftInput(View panelRoot, View focusView) {
        if (panelRoot != null) {
            panelRoot.setVisibility(View.GONE);
        }
        if (focusView != null) {
            SoftInputUtil.showSoftInput(focusView);
        }
    }
}
