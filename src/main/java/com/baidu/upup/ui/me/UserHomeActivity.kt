/*
 * Hosts one of several user-related screens, chosen by the "type" intent extra, with TYPE_HOME
 * when the extra is absent. onCreate inflates the binding, wires the title bar's back icon to
 * finish, reads the type and then calls initView. initView builds a Bundle carrying the "id"
 * extra, styles the title bar and background for that screen and adds the matching fragment into
 * root_view. The home screen hides the title bar and turns off the light status bar; every other
 * branch pads the title bar by the status bar height and uses a white background. With
 * isEnableEventBus on, PublishShareSuccessEvent arrives on the main thread and plays an animation
 * over the root.
 */
package com.baidu.upup.ui.me

import android.os.Bundle
import android.view.View
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.utils.extensions.backgroundResource
import com.baidu.upup.R
import com.baidu.upup.databinding.ActivityMeBinding
import com.baidu.upup.ui.me.fragment.FollowAndFansFragment
import com.baidu.upup.ui.me.fragment.MyChallengesFragment
import com.baidu.upup.ui.me.fragment.MyChallengesPagerFragment
import com.baidu.upup.ui.me.fragment.UserInfoFragment
import com.baidu.upup.ui.publisher.PublishShareSuccessEvent
import com.baidu.upup.ui.publisher.playMarkAnimation
import com.baidu.upup.ui.setPaddingStatusBarHeight
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserHomeActivity : UPActivity() {
  /**
   * LazyThreadSafetyMode.NONE skips locking; in this class the binding is used from onCreate and
   * from a MAIN-mode subscriber.
   */
  private val binding: ActivityMeBinding by lazy(LazyThreadSafetyMode.NONE) {
    ActivityMeBinding.inflate(layoutInflater)
  }

  override var isEnableEventBus = true

  /**
   * The initial value equals TYPE_HOME; onCreate overwrites it before initView reads it.
   */
  private var type = "type_home"

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    binding.titleBar.setOnClickLeftIconCallback { // 点击左上角的 返回键
      finish()
    }
    // Must run before initView, which branches on type; a value that matches no constant leaves
    // the content empty, with no fragment added.
    type = intent.getStringExtra("type") ?: TYPE_HOME
    initView()
  }

  private fun initView() {
    // The id may be null; it is forwarded as is and compared with the signed-in uid to choose
    // between the own and others' titles.
    val id = intent.getStringExtra("id")
    val bundle = Bundle()
    bundle.putString("id", id)
    when (type) {
      TYPE_EDIT_USER_INFO -> { // 个人资料的修改
        setPaddingStatusBarHeight(binding.titleBar)
        binding.titleBar.setTitle(resources.getString(R.string.me_edit_info))
        binding.titleBar.setShowBottomDivider(false)
        binding.root.backgroundResource = R.color.color_white // 白色背景
        val entity = intent.getSerializableExtra("entity")
        val fragment = UserInfoFragment()
        bundle.putSerializable("entity", entity)
        fragment.arguments = bundle
        addFragmentToView(
            com.baidu.ugc.R.id.root_view,
            fragment,
            false
        )
      }
      TYPE_FANS -> {
        setPaddingStatusBarHeight(binding.titleBar)
        if (id == PassportManager.getUid()) {
          binding.titleBar.setTitle(resources.getString(R.string.me_fans))
        } else {
          binding.titleBar.setTitle(resources.getString(R.string.me_others_fans))
        }
        binding.titleBar.setShowBottomDivider(false)
        binding.root.backgroundResource = R.color.color_white
        // 这里是粉丝列表
        val fragment = FollowAndFansFragment()
        // Fans and follow share FollowAndFansFragment; the int "type" argument picks the list, 1
        // here and 0 in the follow branch.
        bundle.putInt("type", 1)
        fragment.arguments = bundle
        addFragmentToView(
            com.baidu.ugc.R.id.root_view,
            fragment,
            false
        )
      }
      TYPE_FOLLOW -> {
        setPaddingStatusBarHeight(binding.titleBar)
        if (id == PassportManager.getUid()) {
          binding.titleBar.setTitle(resources.getString(R.string.me_follow))
        } else {
          binding.titleBar.setTitle(resources.getString(R.string.me_others_follow))
        }
        binding.titleBar.setShowBottomDivider(false)
        binding.root.backgroundResource = R.color.color_white
        // 这里是关注列表
        val fragment = FollowAndFansFragment()
        bundle.putInt("type", 0)
        fragment.arguments = bundle
        addFragmentToView(
            com.baidu.ugc.R.id.root_view,
            fragment,
            false
        )
      }
      TYPE_HOME -> {
        binding.titleBar.visibility = View.GONE
        val fragment = MeFragment()
        fragment.arguments = bundle
        addFragmentToView(com.baidu.ugc.R.id.root_view, fragment, false)
        // Unlike the other branches, home hides the title bar and sets isLightStatusBar to false
        // instead of padding for the status bar.
        isLightStatusBar = false
      }
      TYPE_MY_CHALLENGES -> { // 我的挑战
        setPaddingStatusBarHeight(binding.titleBar)
        binding.titleBar.setTitle(resources.getString(R.string.me_my_challenge))
        binding.titleBar.setShowBottomDivider(false)
        binding.root.backgroundResource = R.color.color_white
        // Forwards the caller's "title" int extra, with 0 when it is absent.
        bundle.putInt("title", intent.getIntExtra("title", 0))
        val fragment = MyChallengesPagerFragment()
        fragment.arguments = bundle
        addFragmentToView(
            com.baidu.ugc.R.id.root_view,
            fragment,
            false
        )
      }
      TYPE_OTHERS_CHALLENGES -> { // 别人的挑战
        setPaddingStatusBarHeight(binding.titleBar)
        binding.titleBar.setTitle(resources.getString(R.string.me_others_challenge))
        binding.titleBar.setShowBottomDivider(false)
        binding.root.backgroundResource = R.color.color_white
        // 这里是他人参与的挑战列表
        val fragment = MyChallengesFragment()
        // Others' challenges reuse MyChallengesFragment, with type 0 in the arguments.
        bundle.putInt("type", 0)
        fragment.arguments = bundle
        addFragmentToView(
            com.baidu.ugc.R.id.root_view,
            fragment,
            false
        )
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onPublishShareSuccess(event: PublishShareSuccessEvent) { // 分享成功的动画效果
    playMarkAnimation(binding.root)
  }

  companion object {
    const val TYPE_HOME = "type_home" // 主页
    const val TYPE_EDIT_USER_INFO = "type_edit_user_info" // 编辑用户信息
    const val TYPE_FANS = "type_fans" // 粉丝列表
    const val TYPE_FOLLOW = "type_follow" // 关注列表
    const val TYPE_MY_CHALLENGES = "type_my_challenges" // 自己参与的挑战
    const val TYPE_OTHERS_CHALLENGES = "type_others_challenges" // 别人参与的挑战
  }
}
