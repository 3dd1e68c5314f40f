/*
 * Shows one comment message as a list row. Each constructor inflates the binding through
 * setupView; assigning commentMsgEntity afterwards fills in the name, avatar, optional cover, time
 * and comment text, and attaches avatar and title listeners that carry that entity. The root click
 * and long-click listeners are attached once and read commentMsgEntity when the event fires, so
 * they report whichever entity was assigned last. Each callback is a nullable property set by the
 * host, and an unset one makes its gesture do nothing.
 */
package com.baidu.upup.ui.templates.message

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.baidu.fortunecat.im.util.Utils
import com.baidu.hatch.model.CommentMsgEntity
import com.baidu.hatch.model.UPBOSSuffixType
import com.baidu.hatch.model.appendBOSSuffix
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.upup.COMMON_IMAGE_PLACEHOLDER_DRAWABLE
import com.baidu.upup.R
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.databinding.MessageCommentItemLayoutBinding
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo

class MessageCommentTemplate : LinearLayout {
  private var viewBinding: MessageCommentItemLayoutBinding? = null

  var commentMsgEntity: CommentMsgEntity? = null
    set(entity) {
      field = entity
      viewBinding?.tvTitle?.text = entity?.userName
      NetImgUtils.mInstance.displayUserAvatar(entity?.userPortrait, viewBinding?.idAvatar)
      // The DEFAULT policy width is passed as both dimensions. A null entity, related card, cover
      // or URL gives null here, which hides the cover.
      val prefix = (entity?.relatedCard?.cover?.imageUrl)?.appendBOSSuffix(
        UPBOSSuffixType.DEFAULT.policy.width, UPBOSSuffixType.DEFAULT.policy.width)
      if (prefix.isNullOrEmpty()) {
        viewBinding?.ivCover?.visibility = View.GONE
      } else {
        NetImgUtils.mInstance.displayRoundImage(prefix, null, viewBinding?.ivCover,
          COMMON_IMAGE_PLACEHOLDER_DRAWABLE, 6.dp2px().toFloat(), resources.getColor(R.color.color_white, null), false,
          object : BaseControllerListener<ImageInfo>() {
            override fun onFailure(id: String?, throwable: Throwable?) {
              // If the load failure is reported after the VISIBLE assignment below has run, this
              // hides the cover again and the row collapses.
              viewBinding?.ivCover?.visibility = View.GONE
            }
          })
        // Visibility is set explicitly every time because a reused view may still be hidden from
        // an earlier entity.
        viewBinding?.ivCover?.visibility = View.VISIBLE
      }
      if (entity != null) {
        // msgDate is multiplied by 1000 before formatting, so 1,700,000,000 becomes
        // 1,700,000,000,000. The fans row passes followTime without scaling.
        viewBinding?.tvTime?.text = Utils.getTime(context, entity.msgDate * 1000)
      } else {
        // Clearing the time stops a reused row from showing the previous entity's time.
        viewBinding?.tvTime?.text = ""
      }
      viewBinding?.tvDesc?.text = entity?.commentContent
      // Each assignment replaces this listener, and the listener captures this assignment's
      // entity, which may be null.
      viewBinding?.idAvatar?.setOnClickListener(object : OnClickListener {
        override fun onClick(view: View?) {
          onAvatarClickCallBack?.invoke(entity)
        }
      })
      viewBinding?.tvTitle?.setOnClickListener(object : OnClickListener {
        override fun onClick(view: View?) {
          onTitleClickCallback?.invoke(entity)
        }

      })
    }


  private fun setupView() {
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    viewBinding = MessageCommentItemLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    viewBinding?.root?.setOnClickListener(object : OnClickListener {
      override fun onClick(view: View?) {
        // This reads the property at click time instead of capturing a value, so it matches the
        // current binding.
        onClickCallBack?.invoke(commentMsgEntity)
      }

    })

    viewBinding?.root?.setOnLongClickListener(object : OnLongClickListener {
      override fun onLongClick(view: View?): Boolean {
        onLongClickCallBack?.invoke(commentMsgEntity)
        // Returning true consumes the long press, so the click callback does not also fire for the
        // same gesture.
        return true
      }
    })
  }

  constructor(context: Context?) : super(context) {
    setupView()
  }

  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    setupView()
  }

  var onClickCallBack: ((data: CommentMsgEntity?) -> Unit)? = null
  var onAvatarClickCallBack: ((data: CommentMsgEntity?) -> Unit)? = null
  var onTitleClickCallback: ((data: CommentMsgEntity?) -> Unit)? = null
  var onLongClickCallBack: ((data: CommentMsgEntity?) -> Unit)? = null
}
