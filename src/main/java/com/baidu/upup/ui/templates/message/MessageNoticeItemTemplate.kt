/*
 * Renders one notice message as a list row, choosing icon, text block and action button from the
 * item's notification type. Both constructors inflate the layout through setupView, which also
 * wires the click, long-click and action-button listeners. Those listeners read the current
 * messageItem only when they fire. Assigning messageItem reapplies the whole row, so a reused row
 * shows the latest item and its callbacks report that item.
 */
package com.baidu.upup.ui.templates.message

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat

import com.baidu.fortunecat.im.util.Utils
import com.baidu.hatch.model.NoticeMsgEntity
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.upup.COMMON_IMAGE_PLACEHOLDER_DRAWABLE
import com.baidu.upup.R
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.databinding.MessageNoticeListItemLayoutBinding

class MessageNoticeItemTemplate : LinearLayout {
    /**
     * Type codes are compared with NoticeMsgEntity.notificationType as strings; there is no "5",
     * so "5" or any unlisted code falls to the plain-text else branch of the messageItem setter.
     */
    companion object {
        const val TYPE_MESSAGE_NOTICE_CHALLENGE = "1"
        const val TYPE_MESSAGE_NOTICE_POST = "2"
        const val TYPE_MESSAGE_NOTICE_AVATAR = "3"
        const val TYPE_MESSAGE_NOTICE_PLATFORM = "4"
        const val TYPE_MESSAGE_NOTICE_NEW_PEOPLE = "6"
        const val TYPE_MESSAGE_NOTICE_FIRST_PUBLISH = "7"
    }

    /**
     * Assigned in setupView from each constructor, so by the time messageItem can be set, the
     * null-checked calls below act on the inflated row.
     */
    private var viewBinding: MessageNoticeListItemLayoutBinding? = null

    /**
     * Each callback receives the item current at click time, which is null if no item has been
     * assigned yet.
     */
    var onClickCallBack: MessageItemClickCallBack? = null
    var onActionClickCallBack: MessageItemActionClickCallBack? = null
    var onLongClickCallBack: MessageItemLongClickCallBack? = null

    constructor(context: Context?) : super(context) {
        setupView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setupView()
    }

    var messageItem: NoticeMsgEntity? = null
        set(value) {
            // The field is stored first because the branches and the listeners read messageItem
            // rather than value; in the other order the row would show the previous item's
            // content.
            field = value
            // A null item has a null type and lands in else: system icon, empty content, no action
            // button and, further down, a hidden time.
            when(value?.notificationType) {
                TYPE_MESSAGE_NOTICE_CHALLENGE,
                TYPE_MESSAGE_NOTICE_AVATAR,
                TYPE_MESSAGE_NOTICE_POST -> {
                    viewBinding?.portrait?.setImageDrawable(ResourcesCompat.getDrawable(resources, R.mipmap.ic_message_notice_system, null))
                    viewBinding?.tvContent?.text = messageItem?.content
                    viewBinding?.interactionBtn?.visibility = View.VISIBLE
                    viewBinding?.tvContent?.visibility = View.VISIBLE
                    viewBinding?.llContentWithImg?.root?.visibility = View.GONE
                }
                TYPE_MESSAGE_NOTICE_NEW_PEOPLE,
                TYPE_MESSAGE_NOTICE_FIRST_PUBLISH -> {
                    viewBinding?.portrait?.setImageDrawable(ResourcesCompat.getDrawable(resources, R.mipmap.ic_message_notice_activity, null))
                    viewBinding?.llContentWithImg?.tvContentWithImg?.text = messageItem?.content
                    // value is non-null here because its type matched a constant, so it is
                    // dereferenced directly; the last argument is 9 dp converted to pixels as a
                    // float.
                    NetImgUtils.mInstance.displayRoundImage(value.contentImageUrl, viewBinding?.llContentWithImg?.ivImage, COMMON_IMAGE_PLACEHOLDER_DRAWABLE, 9.dp2px().toFloat())
                    viewBinding?.interactionBtn?.visibility = View.GONE
                    viewBinding?.tvContent?.visibility = View.GONE
                    viewBinding?.llContentWithImg?.root?.visibility = View.VISIBLE
                }
                TYPE_MESSAGE_NOTICE_PLATFORM -> {
                    viewBinding?.portrait?.setImageDrawable(ResourcesCompat.getDrawable(resources, R.mipmap.ic_message_notice_activity, null))
                    viewBinding?.tvContent?.text = messageItem?.content
                    viewBinding?.interactionBtn?.visibility = View.GONE
                    viewBinding?.tvContent?.visibility = View.VISIBLE
                    viewBinding?.llContentWithImg?.root?.visibility = View.GONE
                }
                else -> {
                    viewBinding?.portrait?.setImageDrawable(ResourcesCompat.getDrawable(resources, R.mipmap.ic_message_notice_system, null))
                    viewBinding?.tvContent?.text = messageItem?.content
                    viewBinding?.interactionBtn?.visibility = View.GONE
                    viewBinding?.tvContent?.visibility = View.VISIBLE
                    viewBinding?.llContentWithImg?.root?.visibility = View.GONE
                }
            }
            viewBinding?.tvName?.text = messageItem?.notificationTitle
            // Without a date the time text is cleared and hidden, so a reused row never keeps an
            // old timestamp; msgDate is multiplied by 1000 before formatting, e.g. 1 becomes 1000.
            if (value?.msgDate != null) {
                viewBinding?.tvTime?.text = Utils.getTime(context, value.msgDate * 1000)
                viewBinding?.tvTime?.visibility = View.VISIBLE
            } else {
                viewBinding?.tvTime?.text = ""
                viewBinding?.tvTime?.visibility = View.GONE
            }
        }

    private fun setupView() {
        viewBinding = MessageNoticeListItemLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        viewBinding?.root?.setOnClickListener {
            onClickCallBack?.invoke(messageItem)
        }
        viewBinding?.root?.setOnLongClickListener {
            onLongClickCallBack?.invoke(messageItem)
            // Returning true consumes the long press, so the plain click listener does not also
            // fire for it.
            true
        }
        // Both action buttons route to the same callback; the setter shows at most one of them,
        // and for the platform and else types neither is visible.
        viewBinding?.interactionBtn?.setOnClickListener {
            onActionClickCallBack?.invoke(messageItem)
        }
        viewBinding?.llContentWithImg?.interactionBtnWithImg?.setOnClickListener {
            onActionClickCallBack?.invoke(messageItem)
        }
    }
}

/**
 * 点击的回调
 */
typealias MessageItemClickCallBack = (item: NoticeMsgEntity?) -> Unit

/**
 * 长按的回调
 */
typealias MessageItemLongClickCallBack = (item: NoticeMsgEntity?) -> Unit

/**
 * item action的回调
 */
typealias MessageItemActionClickCallBack = (item: NoticeMsgEntity?) -> Unit
