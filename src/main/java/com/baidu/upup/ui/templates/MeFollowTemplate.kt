/*
 * Renders one row of a follow or fan list from a UserEntity, showing avatar, certification icon,
 * name, signature and a follow button. The entity setter fills every view and then calls
 * updateFollowButton, which maps followState to the button's text and colours. Row, long-press,
 * avatar and button taps each forward the entity held at tap time to their own optional callback.
 */
package com.baidu.upup.ui.templates

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.baidu.hatch.model.UserEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.utils.extensions.backgroundResource
import com.baidu.hatch.utils.extensions.textColorResource
import com.baidu.hatch.utils.extensions.textResource
import com.baidu.upup.R
import com.baidu.upup.databinding.FragmentMeFollowFansListItemBinding

class MeFollowTemplate : LinearLayout {

  private var viewBinding: FragmentMeFollowFansListItemBinding? = null

  var entity: UserEntity? = null
    set(value) {
      field = value
      viewBinding?.avatar?.run {
        setAvatar(value?.iconUrl)
        // Only the first certification is shown, and an empty or null list passes null.
        setCertifiedIcon(value?.certificationList?.firstOrNull()?.icon)
      }
      viewBinding?.tvName?.text = value?.name
      viewBinding?.tvSign?.text = value?.sign
      // This must run before the own-user check below, because updateFollowButton makes the button
      // visible again.
      updateFollowButton(value)

      // hide the follow button on the current user's own entry
      if (value?.userID == PassportManager.uid) {
        viewBinding?.interactionBtn?.visibility = View.GONE
      }
    }

  /**
   * Each callback reads entity when the tap happens, not when it was bound, so a recycled row
   * reports whatever entity it was last given.
   */
  var onClickCallBack: ((UserEntity?) -> Unit)? = null
  var onAvatarClickCallBack: ((UserEntity?) -> Unit)? = null
  var onLongClickCallBack: ((UserEntity?) -> Unit)? = null
  var onFollowClickCallBack: ((UserEntity?) -> Unit)? = null

  constructor(context: Context?) : super(context) {
    setupView()
  }

  constructor(
      context: Context?, attrs: AttributeSet?
  ) : super(
      context, attrs
  ) {
    setupView()
  }

  private fun setupView() {
    clipChildren = false
    clipToPadding = false
    layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
    )

    viewBinding = FragmentMeFollowFansListItemBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    viewBinding?.root?.setOnClickListener {
      onClickCallBack?.invoke(entity)
    }

    viewBinding?.root?.setOnLongClickListener {
      onLongClickCallBack?.invoke(entity)
      // Returning true consumes the long press, so onClickCallBack does not also fire when the
      // finger lifts.
      return@setOnLongClickListener true
    }

    viewBinding?.interactionBtn?.setOnClickListener {
      onFollowClickCallBack?.invoke(entity)
    }

    viewBinding?.avatar?.setOnClickListener {
      onAvatarClickCallBack?.invoke(entity)
    }
  }

  /**
   * A null entity returns early, so the button keeps the visibility and style it already had.
   */
  fun updateFollowButton(userEntity: UserEntity?) {
    userEntity ?: return
    // The button is shown first so that a recycled row previously hidden by the else branch or the
    // own-user check becomes visible again.
    viewBinding?.interactionBtn?.visibility = View.VISIBLE
    // States 1 and 3 get a grey background with grey text, while 2 and 0 get the filled button
    // with white text; for example, followState 2 shows me_follow_back in white.
    when (userEntity.followState) {
      1 -> { //已关注
        viewBinding?.interactionBtn?.textResource = R.string.me_followed
        viewBinding?.interactionBtn?.backgroundResource = R.drawable.bg_message_like_button_grey
        viewBinding?.interactionBtn?.textColorResource = R.color.color_9CA0AE
      }
      3 -> {
        viewBinding?.interactionBtn?.textResource = R.string.me_follow_each
        viewBinding?.interactionBtn?.backgroundResource = R.drawable.bg_message_like_button_grey
        viewBinding?.interactionBtn?.textColorResource = R.color.color_9CA0AE
      }
      2 -> {
        viewBinding?.interactionBtn?.textResource = R.string.me_follow_back
        viewBinding?.interactionBtn?.backgroundResource = R.drawable.bg_message_like_button
        viewBinding?.interactionBtn?.textColorResource = R.color.color_white
      }
      0 -> {
        viewBinding?.interactionBtn?.textResource = R.string.me_follow
        viewBinding?.interactionBtn?.backgroundResource = R.drawable.bg_message_like_button
        viewBinding?.interactionBtn?.textColorResource = R.color.color_white
      }
      else -> {
        // Any followState outside 0 to 3 hides the button entirely.
        viewBinding?.interactionBtn?.visibility = View.GONE
      }
    }
  }
}
