// Stand-in for the maker's activity framework (not served by any registry): an activity that plays
// the transitions set with setNextPendingTransition() when it opens and when it finishes.
package com.baidu.searchbox.appframework;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
    private static int[] nextTransition;
    private int[] transition;

    /** The next BaseActivity opens with enterIn/enterOut and finishes with exitIn/exitOut. */
    public static void setNextPendingTransition(int enterIn, int enterOut, int exitIn, int exitOut) {
        nextTransition = new int[] {enterIn, enterOut, exitIn, exitOut};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        transition = nextTransition;
        nextTransition = null;
        if (transition != null) {
            overridePendingTransition(transition[0], transition[1]);
        }
    }

    /** This stand-in has no swipe-to-close gesture, so there is nothing to switch. */
    public void setEnableSliding(boolean enable) {
    }

    @Override
    public void finish() {
        super.finish();
        if (transition != null) {
            overridePendingTransition(transition[2], transition[3]);
        }
    }
}
