/*
 * Shows a share card over the skill page: the signed-in user's avatar and nickname, three counters
 * read from the arguments, and a cover image, all over a blurred background. The host assigns
 * backgroundBitmap and coverBitmap before adding the fragment, because onViewCreated reads them
 * only once. Save snapshots the content container and stores it once write permission is granted.
 * Cancel and back both play exit animations, and the fragment is removed only when the fade ends.
 * The binding exists only between onViewCreated and onDestroyView, so every access to it is
 * null-safe.
 */
package com.baidu.upup.ui.skilltree

import android.Manifest
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.ui.base.UPFragment
import com.baidu.hatch.utils.andRequestPermissions
import com.baidu.hatch.utils.extensions.showToast
import com.baidu.hatch.utils.extensions.snapshotImage
import com.baidu.hatch.utils.saveMediaToStorage
import com.baidu.upup.R
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.databinding.FragmentSkillShareBinding
import com.baidu.yimei.publisher.camera.utils.PermissionSettingUtils

class SkillShareFragment : UPFragment(R.layout.fragment_skill_share) {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so the fragment keeps no views after they
     * are destroyed.
     */
    private var binding: FragmentSkillShareBinding? = null

    /**
     * Assigned by the host before the fragment is added and read once in onViewCreated as the root
     * background.
     */
    var backgroundBitmap: Bitmap? = null

    /**
     * Also assigned by the host and shown in the cover image view.
     */
    var coverBitmap: Bitmap? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // onActivityCreated runs after onViewCreated, so the binding is already set when the enter
        // animations are assigned here.
        val topAns = AnimationUtils.loadAnimation(requireContext(), R.anim.skill_share_top_view_enter_animation)
        binding?.topView?.animation = topAns

        val bottomAns = AnimationUtils.loadAnimation(requireContext(), R.anim.skill_share_bottom_view_enter_animation)
        binding?.bottomView?.animation = bottomAns
    }

    /**
     * Returns true so the host treats back as handled, even though removal waits until the root
     * has faded out.
     */
    override fun onBackPressed(): Boolean {
        val topAns = AnimationUtils.loadAnimation(requireContext(), R.anim.skill_share_top_view_exit_animation)
        val bottomAns = AnimationUtils.loadAnimation(requireContext(), R.anim.skill_share_bottom_view_exit_animation)
        val alphaAnimation = AlphaAnimation(1f, 0f)
        // The fade reads its duration from a shared integer resource, so it can last as long as
        // the panel exit animations.
        alphaAnimation.duration = resources.getInteger(R.integer.skill_animation_duration).toLong()
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation?) {
            }

            // The fragment is removed here rather than in onBackPressed, so the exit animations
            // finish first; if the host is not a UPActivity, nothing removes it.
            override fun onAnimationEnd(animation: Animation?) {
                (activity as? UPActivity)?.removeFragment(this@SkillShareFragment)
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        binding?.topView?.startAnimation(topAns)
        binding?.bottomView?.startAnimation(bottomAns)
        binding?.root?.startAnimation(alphaAnimation)
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentSkillShareBinding.bind(view)

        binding?.root?.background = BitmapDrawable(backgroundBitmap)

        NetImgUtils.mInstance.displayUserAvatar(PassportManager.portraitUrl, binding?.avatar)

        binding?.username?.text = PassportManager.nickName

        // A missing bundle or key shows 0; the keys match the integer params that the JS
        // skillShare call puts into the bundle.
        binding?.num1?.text = (arguments?.getInt("fieldNum", 0)
            ?: 0).toString()

        binding?.num2?.text = (arguments?.getInt("skillNum", 0)
            ?: 0).toString()

        binding?.num3?.text = (arguments?.getInt("challengeNum", 0)
            ?: 0).toString()

        binding?.cover?.setImageBitmap(coverBitmap)

        binding?.btnSave?.setOnClickListener {
            // The first lambda saves the snapshot, the middle one does nothing, and the last shows
            // a toast and opens the permission settings.
            andRequestPermissions(requireActivity(), arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                {
                    // If the snapshot is null, nothing is saved and no toast is shown.
                    binding?.contentContainer?.snapshotImage()?.let {
                        saveMediaToStorage(it)
                        "已保存到相册".showToast()
                    }
                },
                {},
                {
                    "请开启存储权限".showToast()
                    PermissionSettingUtils.gotoPermissionSetting(activity)
                })
        }

        // Cancel goes through the back path, so it plays the same exit animations.
        binding?.btnCancel?.setOnClickListener {
            onBackPressed()
        }
    }
}
