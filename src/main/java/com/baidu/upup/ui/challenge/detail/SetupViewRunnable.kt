/*
 * When run, registers an AppBarOffsetListener on the fragment's app bar. Each run adds another
 * listener, and nothing happens if the view or the app bar is missing.
 */
package com.baidu.upup.ui.challenge.detail

import com.baidu.upup.R
import com.google.android.material.appbar.AppBarLayout

class SetupViewRunnable(val fragment: ChallengeDetailFragment) : Runnable {

    override fun run() {
        fragment.view?.findViewById<AppBarLayout>(R.id.app_bar)?.addOnOffsetChangedListener(AppBarOffsetListener(this))
    }
}
