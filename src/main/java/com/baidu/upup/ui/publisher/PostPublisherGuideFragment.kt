/*
 * Shows a one-time guide screen for the post publisher and saves a flag in key-value storage once
 * it has been seen. A back press saves the flag and finishes the host activity. The confirm button
 * saves the flag and plays a 250 ms exit animation. It then removes only this fragment from its
 * activity.
 */
package com.baidu.upup.ui.publisher

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import com.baidu.hatch.data.KvStorge
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.ui.base.UPFragment
import com.baidu.hatch.utils.async.dispatchMainLoopWork
import com.baidu.upup.R
import com.baidu.upup.databinding.FragmentPublisherGuidePostBinding
import com.baidu.upup.ui.setPaddingStatusBarHeight

const val KEY_POST_PUBLISHER_GUIDE_HAS_SHOW = "post_publisher_guide_has_show"

class PostPublisherGuideFragment : UPFragment(R.layout.fragment_publisher_guide_post) {

    /**
     * Returning true consumes the back press, so the host does not handle it as well.
     */
    override fun onBackPressed(): Boolean {
        finish()
        return true
    }

    private fun finish(){
        KvStorge.getInstance().setBoolean(KEY_POST_PUBLISHER_GUIDE_HAS_SHOW, true)
        requireActivity().finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutBinding = FragmentPublisherGuidePostBinding.bind(view)
        setPaddingStatusBarHeight(layoutBinding.root)
        layoutBinding.btnConfirm.setOnClickListener {
            KvStorge.getInstance().setBoolean(KEY_POST_PUBLISHER_GUIDE_HAS_SHOW, true)
            val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.fragment_out_anim)
            animation.duration = 250
            layoutBinding.root.startAnimation(animation)
            // The 250 ms delay matches the animation duration set above, so the fragment is
            // removed only after the animation has finished.
            dispatchMainLoopWork({
                (activity as? UPActivity)?.removeFragment(this@PostPublisherGuideFragment)
            }, 250)
        }
    }

}
