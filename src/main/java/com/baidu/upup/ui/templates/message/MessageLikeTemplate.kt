/*
 * Shows one like message: the liker's name and avatar, a rounded cover of the related card, the
 * time, and a description chosen by praisedType. The binding is inflated once at construction.
 * Each assignment of praisedMsgEntity refreshes every view and sets the avatar and title click
 * listeners again. Those listeners, like the root click and long-click listeners set in setupView,
 * read praisedMsgEntity at tap time, so the callbacks get the latest entity rather than the one
 * present when they were attached.
 */
package com.baidu.upup.ui.templates.message

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.baidu.fortunecat.im.util.Utils
import com.baidu.hatch.model.PraisedMsgEntity
import com.baidu.hatch.model.UPBOSSuffixType
import com.baidu.hatch.model.appendBOSSuffix
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.upup.COMMON_IMAGE_PLACEHOLDER_DRAWABLE
import com.baidu.upup.R
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.databinding.MessageLikeItemLayoutBinding
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo

/**
 * 获赞消息项
 */
class MessageLikeTemplate : LinearLayout {

    private var viewBinding: MessageLikeItemLayoutBinding? = null
    var praisedMsgEntity: PraisedMsgEntity? = null
        set(value) {
            field = value
            viewBinding?.tvTitle?.text = value?.userName
            NetImgUtils.mInstance.displayUserAvatar(value?.userPortrait, viewBinding?.idAvatar)

            // 封面
            val formatCoverUrl: String? =
                value?.relatedCard?.cover?.imageUrl?.appendBOSSuffix(
                    UPBOSSuffixType.DEFAULT.policy.width,
                    UPBOSSuffixType.DEFAULT.policy.width
                )
            // The cover URL gets a suffix built from the default policy width, passed as both
            // arguments. A missing card, cover or URL leaves it null, which hides the cover.
            if (!formatCoverUrl.isNullOrEmpty()) {
                NetImgUtils.mInstance.displayRoundImage(
                    formatCoverUrl,
                    null,
                    viewBinding?.ivCover, COMMON_IMAGE_PLACEHOLDER_DRAWABLE,
                    dp2px(6).toFloat(),
                    resources.getColor(R.color.color_white, null),
                    false,
                    object : BaseControllerListener<ImageInfo>() {
                        // A failed load hides the cover later, even though the cover was already
                        // made visible below.
                        override fun onFailure(id: String?, throwable: Throwable?) {
                            viewBinding?.ivCover?.visibility = GONE
                        }
                    })
                // The cover is shown before the image arrives; only the failure callback above can
                // hide it again.
                viewBinding?.ivCover?.visibility = VISIBLE
            } else {
                viewBinding?.ivCover?.visibility = GONE
            }

            if (value != null) {
                // msgDate is multiplied by 1000 before formatting, so 1700000000 is passed on as
                // 1700000000000.
                viewBinding?.tvTime?.text = Utils.getTime(context, value.msgDate * 1000)
            } else {
                // With no entity the time is cleared, so no earlier text is left behind.
                viewBinding?.tvTime?.text = ""
            }
            // Any other praisedType, or null, clears tvDesc.
            when (praisedMsgEntity?.praisedType) {
                "zan" -> {
                    viewBinding?.tvDesc?.text =
                        context.resources.getString(R.string.message_like_desc)
                }
                "zan_comment_reply" -> {
                    // "zan_comment_reply" and "zan_comment" share the same description string.
                    viewBinding?.tvDesc?.text =
                        context.resources.getString(R.string.message_like_comment_desc)
                }
                "zan_comment" -> {
                    viewBinding?.tvDesc?.text =
                        context.resources.getString(R.string.message_like_comment_desc)
                }
                else -> {
                    viewBinding?.tvDesc?.text = ""
                }
            }
            // These listeners are replaced on every assignment and read the property when tapped,
            // not the value captured here.
            viewBinding?.idAvatar?.setOnClickListener {
                onAvatarClickCallBack?.invoke(praisedMsgEntity)
            }
            viewBinding?.tvTitle?.setOnClickListener {
                onTitleClickCallback?.invoke(praisedMsgEntity)
            }
        }

    var onClickCallBack: ((data: PraisedMsgEntity?) -> Unit)? = null //点击回调

    var onTitleClickCallback: ((data: PraisedMsgEntity?) -> Unit)? = null //点击回调

    var onLongClickCallBack: ((data: PraisedMsgEntity?) -> Unit)? = null//长按回调

    var onAvatarClickCallBack: ((data: PraisedMsgEntity?) -> Unit)? = null


    constructor(context: Context?) : super(context) {
        setupView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(
        context, attrs
    ) {
        setupView()
    }

    private fun setupView() {
        // Passing true attaches the inflated root to this layout, so the root listeners below
        // receive taps on the row.
        viewBinding = MessageLikeItemLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        viewBinding?.root?.setOnClickListener {
            onClickCallBack?.invoke(praisedMsgEntity)
        }
        viewBinding?.root?.setOnLongClickListener {
            onLongClickCallBack?.invoke(praisedMsgEntity)
            // Returning true consumes the long press, so no click follows it.
            true
        }
    }

}
