/*
 * A LinearLayout that renders one challenge message row: both constructors inflate the binding and
 * wire click listeners, and assigning challengeMsgEntity fills avatar, name, description, time and
 * cover. Every listener reads challengeMsgEntity when the click happens, so callbacks receive
 * whatever entity was set last, possibly null. Avatar and title taps share one callback.
 */
package com.baidu.upup.ui.templates.message

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.baidu.fortunecat.im.util.Utils
import com.baidu.hatch.model.ChallengeMsgEntity
import com.baidu.hatch.model.UPBOSSuffixType
import com.baidu.hatch.model.appendBOSSuffix
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.upup.COMMON_IMAGE_PLACEHOLDER_DRAWABLE
import com.baidu.upup.R
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.databinding.MessageChallengeListItemLayoutBinding
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo

class MessageChallengeTemplate : LinearLayout {


    /**
     * Filled once by setupView; the entity setter renders nothing while this is null.
     */
    private var viewBinding: MessageChallengeListItemLayoutBinding? = null
    /**
     * Optional handlers; each is invoked with the entity current at click time.
     */
    var onClickCallBack: ((entity: ChallengeMsgEntity?) -> Unit?)? = null
    var onLongClickCallBack: ((entity: ChallengeMsgEntity?) -> Unit?)? = null
    var onAvatarClickCallBack: ((entity: ChallengeMsgEntity?) -> Unit?)? = null
    constructor(context: Context?) : super(context) {
        setupView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setupView()
    }

    private fun setupView() {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        viewBinding = MessageChallengeListItemLayoutBinding.inflate(LayoutInflater.from(context),this,true)
        viewBinding?.apply {
            root.setOnClickListener {
                onClickCallBack?.invoke(challengeMsgEntity)
            }
            root.setOnLongClickListener {
                onLongClickCallBack?.invoke(challengeMsgEntity)
                // Returning true consumes the long press so no click callback follows it.
                return@setOnLongClickListener true
            }
            ivAvatar.setOnClickListener {
                onAvatarClickCallBack?.invoke(challengeMsgEntity)
            }
            // Title taps deliberately reuse the avatar callback.
            tvTitle.setOnClickListener {
                onAvatarClickCallBack?.invoke(challengeMsgEntity)
            }

        }
    }

    var challengeMsgEntity: ChallengeMsgEntity? = null
        set(value) {
            field = value
            viewBinding?.apply {
                NetImgUtils.mInstance.displayUserAvatar(value?.userPortrait, ivAvatar)
                // TextUtils.isEmpty is true for null, so a null entity or name clears the title
                // rather than leaving a stale one.
                if (!TextUtils.isEmpty(value?.userName)) {
                    tvTitle.text = value?.userName
                } else {
                    tvTitle.text = ""
                }

                // Only action types 1 and 2 have fixed description text; any other value, or a
                // null entity, clears it.
                when (value?.actionType) {
                    1 -> {
                        tvDesc.text = "加入了你的挑战"
                    }

                    2 -> {
                        tvDesc.text = "打卡了你的挑战，快去看看吧"
                    }

                    else -> {
                        tvDesc.text = ""
                    }
                }

                if (value != null) {
                    // msgDate is scaled by 1000 before formatting, e.g. 12 becomes 12000.
                    tvTime.text = Utils.getTime(context, value.msgDate * 1000)
                } else {
                    tvTime.text = ""
                }

                // The policy width is passed for both size arguments.
                val coverUrl = value?.resourceCoverUrl?.appendBOSSuffix(
                    UPBOSSuffixType.DEFAULT.policy.width,
                    UPBOSSuffixType.DEFAULT.policy.width
                )

                // A null entity, missing cover or empty URL hides the cover entirely.
                if (coverUrl == null || coverUrl.isEmpty()) {
                    ivCover.visibility = View.GONE
                } else {
                    NetImgUtils.mInstance.displayRoundImage(
                        coverUrl,
                        null,
                        viewBinding?.ivCover,
                        COMMON_IMAGE_PLACEHOLDER_DRAWABLE,
                        dp2px(6).toFloat(),
                        resources.getColor(R.color.color_white, null),
                        false,
                        object : BaseControllerListener<ImageInfo>() {
                            // Load failures hide the cover again after it was shown below.
                            override fun onFailure(id: String?, throwable: Throwable?) {
                                // 当下载图片失败时的处理
                                viewBinding?.ivCover?.visibility = View.GONE
                            }
                        }
                    )

                    // Shown immediately so a view previously hidden by an empty URL or failed load
                    // becomes visible for the new cover.
                    ivCover.visibility = View.VISIBLE
                }
            }
        }
}
