// Stand-in for the maker's feedback SDK (UFO, not served by any registry): view helpers.
package com.baidu.ufosdk.util;

import android.content.Context;
import android.content.res.ColorStateList;

public class ViewUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Text colours for the normal, pressed, focused and disabled states. */
    public static ColorStateList createColorStateList(int normal, int pressed, int focused, int disabled) {
        int[][] states = {
                {android.R.attr.state_pressed, android.R.attr.state_enabled},
                {android.R.attr.state_focused, android.R.attr.state_enabled},
                {android.R.attr.state_enabled},
                {}
        };
        return new ColorStateList(states, new int[] {pressed, focused, normal, disabled});
    }
}
