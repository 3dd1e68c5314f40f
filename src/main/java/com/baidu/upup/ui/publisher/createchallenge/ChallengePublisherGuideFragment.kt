/*
 * Shows a guide over the challenge title screen and records under
 * KEY_CHALLENGE_PUBLISHER_GUIDE_HAS_SHOW that it has been seen. Back closes the whole host
 * activity. The confirm button fades the guide out and then removes only this fragment.
 */
package com.baidu.upup.ui.publisher.createchallenge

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

class ChallengePublisherGuideFragment :
    UPFragment(R.layout.fragment_publisher_guide_challenge) {

    /**
     * The flag is written before the activity finishes, so the title screen skips the guide on its
     * next creation.
     */
    private fun finish() {
        KvStorge.getInstance().setBoolean(KEY_CHALLENGE_PUBLISHER_GUIDE_HAS_SHOW, true)
        requireActivity().finish()
    }

    override fun onBackPressed(): Boolean {
        finish()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentPublisherGuidePostBinding.bind(view)
        setPaddingStatusBarHeight(binding.root)

        binding.btnConfirm.setOnClickListener {
            KvStorge.getInstance().setBoolean(KEY_CHALLENGE_PUBLISHER_GUIDE_HAS_SHOW, true)
            val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.fragment_out_anim)
            // The 250 ms duration matches the removal delay below, so the fragment is removed as
            // the animation ends.
            animation.duration = 250
            binding.root.startAnimation(animation)
            // Remove the guide once the exit animation has finished
            dispatchMainLoopWork({
                (activity as? UPActivity)?.removeFragment(this@ChallengePublisherGuideFragment)
            }, 250)
        }
    }
}
