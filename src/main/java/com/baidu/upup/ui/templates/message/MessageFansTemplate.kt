/*
 * Shows one follower as a list row with a follow-action button. Assigning userEntity fills in the
 * name, avatar and follow time, then calls updateFollowButton, which picks the button's label,
 * background and text color from followState. The avatar and name listeners capture the assigned
 * entity. The root and button listeners read userEntity when the event fires. updateFollowButton
 * is public and does not store its argument, so it can restyle the button without rebinding the
 * row. Passing it an entity other than userEntity makes the button disagree with the property.
 */
package com.baidu.upup.ui.templates.message

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.baidu.fortunecat.im.util.Utils
import com.baidu.hatch.model.UserEntity
import com.baidu.hatch.utils.extensions.backgroundResource
import com.baidu.hatch.utils.extensions.textColorResource
import com.baidu.hatch.utils.extensions.textResource
import com.baidu.upup.R
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.databinding.MessageFansListItemLayoutBinding

class MessageFansTemplate : LinearLayout {
  private var viewBinding: MessageFansListItemLayoutBinding? = null

  var userEntity: UserEntity? = null
    set(entity) {
      field = entity
      viewBinding?.tvName?.text = entity?.name
      NetImgUtils.mInstance.displayUserAvatar(entity?.iconUrl, viewBinding?.portrait)
      if (entity != null) {
        // followTime is passed unscaled, while the comment row multiplies msgDate by 1000.
        viewBinding?.tvTime?.text = Utils.getTime(context, entity.followTime)
      } else {
        viewBinding?.tvTime?.text = ""
      }
      updateFollowButton(entity)
      viewBinding?.portrait?.setOnClickListener(object : OnClickListener {
        override fun onClick(view: View?) {
          onAvatarClickCallBack?.invoke(entity)
        }

      })
      viewBinding?.tvName?.setOnClickListener(object : OnClickListener {
        override fun onClick(view: View?) {
          onTitleClickCallback?.invoke(entity)
        }

      })
    }


  /**
   * A null entity returns without touching the button, so the button keeps whatever label and
   * visibility it had before.
   */
  fun updateFollowButton(entity: UserEntity?) {
    if (entity != null) {
      // This must run before the when, because the four known branches never set visibility.
      // Without it, a button hidden by an unknown state would stay hidden.
      viewBinding?.interactionBtn?.visibility = View.VISIBLE
      // 0: not followed, 1: followed, 2: follows me, 3: mutual
      when (entity.followState) {
        // States 0 and 2 share the white-on-like-background style, and states 1 and 3 share the
        // grey style; only the label differs. For example, followState 2 shows me_follow_back in
        // white.
        0 -> {
          viewBinding?.interactionBtn?.textResource = R.string.me_follow
          viewBinding?.interactionBtn?.backgroundResource = R.drawable.bg_message_like_button
          viewBinding?.interactionBtn?.textColorResource = R.color.color_white

        }

        1 -> {
          viewBinding?.interactionBtn?.textResource = R.string.me_followed
          viewBinding?.interactionBtn?.backgroundResource = R.drawable.bg_message_like_button_grey
          viewBinding?.interactionBtn?.textColorResource = R.color.color_9CA0AE
        }

        2 -> {
          viewBinding?.interactionBtn?.textResource = R.string.me_follow_back
          viewBinding?.interactionBtn?.backgroundResource = R.drawable.bg_message_like_button
          viewBinding?.interactionBtn?.textColorResource = R.color.color_white
        }

        3 -> {
          viewBinding?.interactionBtn?.textResource = R.string.me_follow_each
          viewBinding?.interactionBtn?.backgroundResource = R.drawable.bg_message_like_button_grey
          viewBinding?.interactionBtn?.textColorResource = R.color.color_9CA0AE
        }

        else -> {
          // Any followState outside 0 to 3 hides the button completely.
          viewBinding?.interactionBtn?.visibility = View.GONE
        }
      }
    }
  }

  private fun setupView() {
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    viewBinding = MessageFansListItemLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    viewBinding?.root?.setOnClickListener(object : OnClickListener {
      override fun onClick(view: View?) {
        onClickCallBack?.invoke(userEntity)
      }

    })

    viewBinding?.root?.setOnLongClickListener(object : OnLongClickListener {
      override fun onLongClick(view: View?): Boolean {
        onLongClickCallBack?.invoke(userEntity)
        return true
      }
    })
    // Clicking does not restyle the button itself. Only updateFollowButton or a new userEntity
    // changes its look.
    viewBinding?.interactionBtn?.setOnClickListener {
      onFollowClickCallBack?.invoke(userEntity)
    }
  }

  constructor(context: Context?) : super(context) {
    setupView()
  }

  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    setupView()
  }

  var onClickCallBack: ((data: UserEntity?) -> Unit)? = null
  var onAvatarClickCallBack: ((data: UserEntity?) -> Unit)? = null
  var onTitleClickCallback: ((data: UserEntity?) -> Unit)? = null
  var onLongClickCallBack: ((data: UserEntity?) -> Unit)? = null
  /**
   * This receives userEntity as read at click time, which is null if no entity has been assigned
   * yet.
   */
  var onFollowClickCallBack: ((data: UserEntity?) -> Unit)? = null
}
