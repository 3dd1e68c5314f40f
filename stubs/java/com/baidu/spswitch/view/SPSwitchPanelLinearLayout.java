// Stand-in for the maker's soft-input/panel switch SDK (spswitch, not served by any registry): the
// bottom panel (emotions) that takes the soft keyboard's place; a LinearLayout shown or hidden by
// SPSwitchConflictUtil.
package com.baidu.spswitch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SPSwitchPanelLinearLayout extends LinearLayout {
    public SPSwitchPanelLinearLayout(Context context) {
        super(context);
    }

    public SPSwitchPanelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes the panel as tall as the soft keyboard it replaces. */
    public void refreshHeight(int keyboardHeight) {
        if (keyboardHeight > 0 && getLayoutParams() != null && getLayoutParams().height != keyboardHeight) {
            getLayoutParams().height = keyboardHeight;
            requestLayout();
        }
    }
}
