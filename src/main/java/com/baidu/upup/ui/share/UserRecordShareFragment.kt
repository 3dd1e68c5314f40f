/*
 * Builds a full-screen share card for a user's record. It fills in the avatar, name, join days and
 * post counts, adds one progress bar per summary entry, then captures the share-content view into
 * a bitmap shown in ivContent. userEntity and summaryList must be set before onViewCreated,
 * because initView reads them only once. The save, chat and timeline buttons all hand that same
 * content view to the base class.
 */
package com.baidu.upup.ui.share

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.baidu.hatch.model.CheckSummaryEntity
import com.baidu.hatch.model.UserEntity
import com.baidu.hatch.share.ActionType
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.utils.extensions.snapshotImage
import com.baidu.hatch.utils.extensions.wrapContent
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.upup.R
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.databinding.FragmentUserRecordShareBinding
import com.baidu.hatch.utils.setPaddingStatusBarHeight
import com.baidu.upup.ui.record.view.ChallengeProgressBar

class UserRecordShareFragment : BaseShareFragment(R.layout.fragment_user_record_share) {
    /**
     * Read only during initView, so changes made after the view is created are not shown.
     */
    var userEntity: UserEntity? = null
    var summaryList: List<CheckSummaryEntity>? = null
    override fun getRootView(): View? {
        return binding?.root
    }

    /**
     * Null until onViewCreated binds it, so getRootView returns null before then.
     */
    private var binding: FragmentUserRecordShareBinding? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentUserRecordShareBinding.bind(view)
        binding?.tvTitle.setPaddingStatusBarHeight()
        (activity as? UPActivity)?.apply { isLightStatusBar = false; handleStatusBar() }
        initView()
    }

    private fun initView() {
        binding?.apply {
            // A click listener makes the root clickable, so taps are consumed here instead of
            // falling through to views underneath.
            rlRoot.setOnClickListener {}
            btnCancel.setOnClickListener {
                onBackPressed()
            }
            btnSave.setOnClickListener {
                saveToMedia(rlShareContent)
            }
            btnShareFriend.setOnClickListener {
                doShareWX(rlShareContent, ActionType.WECHAT_SESSION)
            }
            btnShareMoments.setOnClickListener {
                doShareWX(rlShareContent, ActionType.WECHAT_TIMELINE)
            }
        }
        updateUserInfo()
        updateStatisticsDataUI()
        updateProgressBars()
    }

    private fun updateProgressBars() {
        // With no summaries, no bars are added and the snapshot is taken after the first layout
        // pass.
        if (summaryList == null) {
            // Snapshot the share content into ivContent once the layout has been drawn
            binding?.root?.post {
                binding?.ivContent?.setImageBitmap(
                    binding?.rlShareContent?.snapshotImage(Bitmap.Config.ARGB_8888)
                )
            }
            return
        }
        val progressBarVC = binding?.llRecord
        // Posting waits until llRecord is attached and laid out before rebuilding its children.
        progressBarVC?.post {
            progressBarVC.removeAllViews()
            val data = summaryList?.iterator()
            val factory = ChallengeProgressBar.Factory()
            while (data?.hasNext() == true) {
                val view = factory.createUserRecordShareChallengeProgressBar(progressBarVC.context)
                view.data = data.next()
                progressBarVC.addView(
                    view,
                    ViewGroup.MarginLayoutParams(wrapContent, wrapContent).apply {
                        // Bars are spaced 7 dp apart and only the last gets no bottom margin, so
                        // three entries get margins of 7, 7 and 0.
                        bottomMargin = if (data.hasNext()) 7.dp2px() else 0
                    }
                )
            }
            // A second post runs after the newly added bars are laid out, so the snapshot includes
            // them.
            binding?.root?.post {
                binding?.ivContent?.setImageBitmap(
                    binding?.rlShareContent?.snapshotImage(Bitmap.Config.ARGB_8888)
                )
            }
        }
    }

    private fun updateStatisticsDataUI() {
        // A missing record falls back to 0 percent, while totalPostNum is passed through even when
        // null.
        binding?.tvCountTip?.text = context?.getString(
            R.string.share_user_record_count,
            userEntity?.totalPostNum,
            userEntity?.userRecordEntity?.exceedPercent ?: 0
        )
    }

    private fun updateUserInfo() {
        binding?.apply {
            NetImgUtils.mInstance.displayUserAvatar(userEntity?.iconUrl, ivUserHead)
            tvUserName.text = userEntity?.name
            tvTitleJoinDays.text =
                getString(R.string.user_join_up_days, userEntity?.userRecordEntity?.joinDays ?: 0)
            tvCheck.text = userEntity?.totalPostNum?.toString()
            // Stays empty without a record entity, unlike the join-days title, which falls back to
            // 0.
            tvContinuity.text = userEntity?.userRecordEntity?.let { it.continueCheckDays.toString() }
            tvDay.text = userEntity?.userRecordEntity?.let { it.joinDays.toString() }
        }
    }
}
