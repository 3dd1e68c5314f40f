/*
 * Renders one message row: assigning messageItem writes its title, icon, preview text, time and
 * red-dot badge into the views inflated once by setupView. The icon uses the entity's own drawable
 * when one is set and otherwise loads a circular network image from headerImgUrl. The click and
 * long-click callbacks receive whatever messageItem holds at the time of the tap, which may be
 * null before the first assignment.
 */
package com.baidu.upup.ui.templates

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.baidu.fortunecat.im.util.Utils
import com.baidu.upup.COMMON_IMAGE_PLACEHOLDER_DRAWABLE
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.databinding.MessageNoticeItemViewBinding
import com.baidu.upup.ui.message.MessageEntity

class MessageNoticeTemplate : LinearLayout {
    private var viewBinding: MessageNoticeItemViewBinding? = null
    var messageItem: MessageEntity? = null
        set(value) {
            field = value
            viewBinding?.itemTitle?.text = value?.title
            // A null entity takes the else branch, so NetImgUtils receives a null URL together
            // with the placeholder drawable.
            if (value?.headerImgDrawable != null) {
                viewBinding?.itemIcon?.setImageDrawable(value.headerImgDrawable)
            } else {
                NetImgUtils.mInstance
                    .displayCircleImage(
                        value?.headerImgUrl,
                        viewBinding?.itemIcon,
                        COMMON_IMAGE_PLACEHOLDER_DRAWABLE
                    )
            }
            viewBinding?.itemDesc?.text = value?.content
            if (value?.updateTime != null) {
                // updateTime is read again with !! after the null check and multiplied by 1000, so
                // an updateTime of 60 is passed as 60000.
                viewBinding?.itemTime?.text = Utils.getTime(context, value.updateTime!! * 1000)
                viewBinding?.itemTime?.visibility = View.VISIBLE
            } else {
                viewBinding?.itemTime?.text = ""
                viewBinding?.itemTime?.visibility = View.GONE
            }
            // TextUtils.isEmpty treats both null and an empty string as empty and hides the badge.
            // The badge's previous text is left in place but is not visible.
            if (!TextUtils.isEmpty(value?.redDotContent)) {
                viewBinding?.itemTips?.text = value?.redDotContent
                viewBinding?.itemTips?.visibility = View.VISIBLE
            } else {
                viewBinding?.itemTips?.visibility = View.GONE
            }
        }

    var onClickCallBack: ((MessageEntity?) -> Unit)? = null
    var onLongClickCallBack: ((MessageEntity?) -> Unit)? = null

    constructor(context: Context?) : super(context) {
        setupView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setupView()
    }

    private fun setupView() {
        // The two-argument inflate adds the layout directly into this view.
        viewBinding = MessageNoticeItemViewBinding.inflate(LayoutInflater.from(context), this)
        viewBinding?.root?.setOnClickListener {
            onClickCallBack?.invoke(messageItem)
        }
        viewBinding?.root?.setOnLongClickListener {
            onLongClickCallBack?.invoke(messageItem)
            // Consuming the long press keeps the plain click callback from firing after it.
            return@setOnLongClickListener true
        }
    }
}
