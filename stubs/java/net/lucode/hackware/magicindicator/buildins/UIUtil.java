// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by Maven Central):
// screen-size helper.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {
    private UIUtil() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
