// Stand-in for the maker's soft-input/panel switch SDK (spswitch, not served by any registry): the
// root layout of a screen with an input box and a bottom panel; a plain LinearLayout.
package com.baidu.spswitch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SPSwitchRootLinearLayout extends LinearLayout {
    public SPSwitchRootLinearLayout(Context context) {
        super(context);
    }

    public SPSwitchRootLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
