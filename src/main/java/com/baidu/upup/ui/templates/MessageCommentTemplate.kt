/*
 * A list row that shows one comment message. Assigning commentMsgEntity fills the inflated layout
 * with the commenter's name, avatar, an optional cover image, the time and the comment text. The
 * binding is inflated once in init, before any entity can be set, so the setter's viewBinding
 * lookups find the views. Row click and long click read commentMsgEntity when the event fires,
 * while the avatar and title listeners are rebound on each assignment and keep the value that was
 * assigned.
 */
package com.baidu.upup.ui.templates

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.baidu.fortunecat.im.util.Utils
import com.baidu.hatch.model.CommentMsgEntity
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.upup.COMMON_IMAGE_PLACEHOLDER_DRAWABLE
import com.baidu.upup.R
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.databinding.MessageCommentItemLayoutBinding
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo

class MessageCommentTemplate @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private var viewBinding: MessageCommentItemLayoutBinding? = null
    /**
     * Called with the current entity, which may be null, when the whole row is tapped; if this is
     * null, the tap does nothing.
     */
    var onClickCallBack: ((CommentMsgEntity?) -> Unit)? = null
    var onLongClickCallBack: ((CommentMsgEntity?) -> Unit)? = null
    var onAvatarClickCallBack: ((CommentMsgEntity?) -> Unit)? = null
    var onTitleClickCallback:((CommentMsgEntity?) -> Unit)? = null
    /**
     * Each assignment, including null, redraws every bound view; with null the name, time and
     * description show empty and the cover is hidden.
     */
    var commentMsgEntity: CommentMsgEntity? = null
        set(value) {
            field = value
            viewBinding?.tvTitle?.text = value?.userName
            NetImgUtils.mInstance.displayUserAvatar(value?.userPortrait, viewBinding?.idAvatar)
            // The cover is shown only when the related card has a non-empty image URL. It is made
            // visible right after the load starts and hidden again if the load fails.
            if (!TextUtils.isEmpty(value?.relatedCard?.cover?.imageUrl)) {
                NetImgUtils.mInstance.displayRoundImage(value?.relatedCard?.cover?.imageUrl!!, null,
                    viewBinding?.ivCover, COMMON_IMAGE_PLACEHOLDER_DRAWABLE, 6.dp2px(),
                    context.resources.getColor(R.color.color_white, null), false,
                    object :
                        BaseControllerListener<ImageInfo?>() {
                        // A failed load hides the cover, so the row does not keep an empty cover
                        // slot.
                        override fun onFailure(id: String?, throwable: Throwable?) {
                            viewBinding?.ivCover?.visibility = GONE
                        }
                    })
                viewBinding?.ivCover?.visibility = VISIBLE
            } else {
                viewBinding?.ivCover?.visibility = GONE
            }
            // msgDate is scaled to milliseconds before formatting, so 90 becomes 90000; with no
            // entity the time is cleared.
            if (value != null) {
                // msgDate is in seconds
                viewBinding?.tvTime?.text = Utils.getTime(context, value.msgDate * 1000)
            } else {
                viewBinding?.tvTime?.text = ""
            }
            viewBinding?.tvDesc?.text = value?.commentContent

            // Rebound on every assignment, so the callback receives the entity given to this
            // setter call.
            viewBinding?.idAvatar?.setOnClickListener {
                onAvatarClickCallBack?.invoke(value)
            }

            viewBinding?.tvTitle?.setOnClickListener {
                onTitleClickCallback?.invoke(value)
            }
        }

    init {
        setupView()
    }

    private fun setupView() {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        viewBinding =
            MessageCommentItemLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        // Reads commentMsgEntity at tap time, so it reports whatever entity is set then, or null
        // before any is set.
        viewBinding?.root?.setOnClickListener {
            onClickCallBack?.invoke(commentMsgEntity)
        }
        viewBinding?.root?.setOnLongClickListener {
            onLongClickCallBack?.invoke(commentMsgEntity)
            // Returning true marks the long press as consumed, so no click follows it.
            true
        }
    }
}
