// Stand-in for the maker's publisher base module (not served by any registry): its base activity,
// which plays the transition set with setNextPendingTransition when the next one opens and closes.
package com.baidu.searchbox.publisher.base;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {
    private static int sEnterIn;
    private static int sEnterOut;
    private static int sExitIn;
    private static int sExitOut;

    private int mExitIn;
    private int mExitOut;

    public static void setNextPendingTransition(int enterIn, int enterOut, int exitIn, int exitOut) {
        sEnterIn = enterIn;
        sEnterOut = enterOut;
        sExitIn = exitIn;
        sExitOut = exitOut;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sEnterIn != 0 || sEnterOut != 0) {
            overridePendingTransition(sEnterIn, sEnterOut);
        }
        mExitIn = sExitIn;
        mExitOut = sExitOut;
        setNextPendingTransition(0, 0, 0, 0);
    }

    @Override
    public void finish() {
        super.finish();
        if (mExitIn != 0 || mExitOut != 0) {
            overridePendingTransition(mExitIn, mExitOut);
        }
    }
}
