/*
 * Renders one challenge-notification row: avatar, user name, detail text, formatted time and an
 * optional rounded cover image. The row inflates its binding from init, before either constructor
 * finishes. Assigning challengeMsgEntity pushes every field into the views. Clicks on the row,
 * long presses and avatar taps forward whatever entity is current at that moment to the matching
 * nullable callback.
 */
package com.baidu.upup.ui.templates

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.baidu.fortunecat.im.util.Utils
import com.baidu.hatch.model.ChallengeMsgEntity
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.upup.COMMON_IMAGE_PLACEHOLDER_DRAWABLE
import com.baidu.upup.R
import com.baidu.upup.USER_AVATAR_PLACEHOLDER_DRAWABLE
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.databinding.MessageChallengeListItemLayoutBinding
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo

class MessageChallengeTemplate : LinearLayout {
    private var viewBinding: MessageChallengeListItemLayoutBinding? = null

    init {
        setupView()
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    private fun setupView() {
        // The row fills the parent's width and wraps its content's height.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        viewBinding = MessageChallengeListItemLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        // Callbacks are read when the click happens, so they can be assigned after setup, and the
        // entity passed on may be null.
        viewBinding?.root?.setOnClickListener {
            onClickCallBack?.invoke(challengeMsgEntity)
        }
        viewBinding?.root?.setOnLongClickListener {
            onLongClickCallBack?.invoke(challengeMsgEntity)
            // Returning true consumes the long press.
            true
        }

        viewBinding?.ivAvatar?.setOnClickListener {
            onAvatarClickCallBack?.invoke(challengeMsgEntity)
        }
    }

    var onAvatarClickCallBack: ((entity: ChallengeMsgEntity?) -> Unit)? = null

    var onClickCallBack: ((entity: ChallengeMsgEntity?) -> Unit)? = null

    var onLongClickCallBack: ((entity: ChallengeMsgEntity?) -> Unit)? = null

    /**
     * Every branch below writes a value or hides a view, so a reused row never keeps text or a
     * cover from an earlier entity.
     */
    var challengeMsgEntity: ChallengeMsgEntity? = null
        set(value) {
            field = value
            viewBinding?.apply {
                NetImgUtils.mInstance.displayCircleImage(
                    value?.userPortrait,
                    ivAvatar,
                    USER_AVATAR_PLACEHOLDER_DRAWABLE
                )

                // A null or empty user name clears the title.
                if (!TextUtils.isEmpty(value?.userName)) {
                    tvTitle.text = value?.userName
                } else {
                    tvTitle.text = ""
                }

                tvDesc.text = value?.notificationDetail

                if (value?.msgDate != null) {
                    // msgDate is scaled by 1000 before formatting, so 1,600 becomes 1,600,000.
                    tvTime.text = Utils.getTime(context, (value.msgDate * 1000))
                } else {
                    tvTime.text = ""
                }

                if (!TextUtils.isEmpty(value?.resourceCoverUrl)) {
                    // The not-null assertion holds because the URL was just checked as non-empty;
                    // the cover gets a 6dp corner radius and white as the extra color.
                    NetImgUtils.mInstance.displayRoundImage(value?.resourceCoverUrl!!, null, viewBinding?.ivCover,
                        COMMON_IMAGE_PLACEHOLDER_DRAWABLE, dp2px(6), resources.getColor(R.color.color_white, null),
                        false, object : BaseControllerListener<ImageInfo>() {
                            // Image loading finishes later, so a failed load hides the cover after
                            // it was shown below.
                            override fun onFailure(id: String?, throwable: Throwable?) {
                                if (null != viewBinding) {
                                    if (null != viewBinding!!.ivCover) {
                                        viewBinding!!.ivCover.visibility = View.GONE
                                    }
                                }
                            }
                        })
                    // The cover is shown as soon as the load is requested, before any result
                    // arrives.
                    viewBinding?.ivCover?.visibility = View.VISIBLE
                } else {
                    // With no cover URL the cover is hidden and takes no space.
                    viewBinding?.ivCover?.visibility = View.GONE
                }
            }
        }
}
