/*
 * Creates a filter-enabled UgcVideoFragment, calling PublishUtils.initCaptureFragment(1) first so
 * that setup runs before each fragment is built. The photo captured and photo canceled callbacks
 * both do nothing.
 */
package com.baidu.upup.ui.publisher

import com.baidu.ugc.ui.fragment.UgcVideoFragment

object VideoFragmentFactory : () -> UgcVideoFragment {
    override fun invoke(): UgcVideoFragment {
        PublishUtils.initCaptureFragment(1)
        val fragment = UgcVideoFragment()
        fragment.setSupportFilter(true)
        fragment.setOnPhotoCapturedCallback(object : UgcVideoFragment.OnPhotoCapturedCallback {
            override fun onPhotoCaptured() {}
            override fun onPhotoCanceled() { }
        })
        return fragment
    }
}
