/*
 * Handles a tap on the record entry. It saves the key_my_calendar_new flag as true, stops and
 * hides the lottieNew badge, and then opens the post record screen for the fragment's user.
 */
package com.baidu.upup.ui.me

import android.view.View
import com.baidu.hatch.data.KvStorge
import com.baidu.upup.databinding.FragmentMyRecordBinding
import com.baidu.upup.ui.utils.redirectPostRecord

internal class MyRecordClickListener(
    private val binding: FragmentMyRecordBinding,
    private val fragment: MeFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        KvStorge.getInstance().setBoolean("key_my_calendar_new", true)
        if (binding.lottieNew.isAnimating) {
            binding.lottieNew.cancelAnimation()
        }
        binding.lottieNew.visibility = View.GONE
        // A fragment without a context opens nothing, but the flag and the badge are still
        // updated.
        fragment.context?.let { context ->
            context.redirectPostRecord(
                fragment.userEntity?.userID
            )
        }
    }
}
