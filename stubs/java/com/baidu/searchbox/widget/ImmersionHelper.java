// Stand-in for the maker's searchbox widget library (not served by any registry): colours an
// activity's status bar. There is no night mode in this app, so the day config is the one applied.
package com.baidu.searchbox.widget;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.hatch.utils.extensions.ActivityExtensionKt;

public class ImmersionHelper {

    private final Activity mActivity;
    private ImmersionConfig mDayConfig;
    private ImmersionConfig mNightConfig;

    public ImmersionHelper(Activity activity) {
        mActivity = activity;
    }

    public void setDayConfig(ImmersionConfig config) {
        mDayConfig = config;
    }

    public void setNightConfig(ImmersionConfig config) {
        mNightConfig = config;
    }

    public void setImmersion() {
        ImmersionConfig config = mDayConfig != null ? mDayConfig : mNightConfig;
        if (config == null) {
            return;
        }
        Window window = mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ActivityExtensionKt.setStatusBarColor(mActivity, config.statusBarColor);
        int flags = window.getDecorView().getSystemUiVisibility();
        if (config.lightStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public static class ImmersionConfig {
        final int statusBarColor;
        final boolean lightStatusBar;

        ImmersionConfig(int statusBarColor, boolean lightStatusBar) {
            this.statusBarColor = statusBarColor;
            this.lightStatusBar = lightStatusBar;
        }

        public static class Builder {
            private int mStatusBarColor;
            private boolean mLightStatusBar;

            public Builder setCustomStatusBarViewBg(int color) {
                mStatusBarColor = color;
                return this;
            }

            public Builder useLightStatusBar(boolean light) {
                mLightStatusBar = light;
                return this;
            }

            public ImmersionConfig build() {
                return new ImmersionConfig(mStatusBarColor, mLightStatusBar);
            }
        }
    }
}
