/*
 * Renders one notice message as a list row: assigning messageItem immediately pushes its type,
 * title, content and time into the views that setupView inflates. Both constructors call
 * setupView, so the binding exists before any assignment. The three callbacks read messageItem at
 * the moment of the tap rather than capturing it, so the host may set the item and the callbacks
 * in either order.
 */
package com.baidu.upup.ui.templates

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.baidu.fortunecat.im.util.Utils
import com.baidu.hatch.model.NoticeMsgEntity
import com.baidu.upup.R
import com.baidu.upup.databinding.MessageNoticeListItemLayoutBinding

class MessageNoticeItemTemplate : LinearLayout {
    private var viewBinding: MessageNoticeListItemLayoutBinding? = null
    /**
     * Each assignment refreshes every bound view, whether the entity is new or the same one again.
     * Null resets the row to the system icon with the button hidden, the texts cleared and the
     * time hidden.
     */
    var messageItem: NoticeMsgEntity? = null
        set(value) {
            field = value
            // A null entity or an unknown type such as "5" falls to the else branch, and only
            // types 1 to 3 show the interaction button.
            when (messageItem?.notificationType) {
                "1", "2", "3" -> {
                    viewBinding?.portrait?.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.mipmap.ic_message_notice_system,
                            null
                        )
                    )
                    viewBinding?.interactionBtn?.visibility = View.VISIBLE
                }
                "4" -> {
                    viewBinding?.portrait?.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.mipmap.ic_message_notice_activity,
                            null
                        )
                    )
                    viewBinding?.interactionBtn?.visibility = View.GONE
                }
                else -> {
                    viewBinding?.portrait?.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.mipmap.ic_message_notice_system,
                            null
                        )
                    )
                    viewBinding?.interactionBtn?.visibility = View.GONE
                }
            }
            viewBinding?.tvName?.text = messageItem?.notificationTitle
            viewBinding?.tvContent?.text = messageItem?.content
            if (value != null) {
                // msgDate is multiplied by 1000 before Utils.getTime, so a msgDate of 60 is passed
                // as 60000.
                viewBinding?.tvTime?.text = Utils.getTime(context, value.msgDate * 1000)
                viewBinding?.tvTime?.visibility = View.VISIBLE
            } else {
                viewBinding?.tvTime?.text = ""
                viewBinding?.tvTime?.visibility = View.GONE
            }
        }

    var onClickCallBack: ((NoticeMsgEntity?) -> Unit)? = null
    var onLongClickCallBack: ((NoticeMsgEntity?) -> Unit)? = null
    var onActionClickCallBack: ((NoticeMsgEntity?) -> Unit)? = null

    constructor(context: Context?) : super(context) {
        setupView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setupView()
    }

    private fun setupView() {
        viewBinding =
            MessageNoticeListItemLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        viewBinding?.root?.setOnClickListener {
            onClickCallBack?.invoke(messageItem)
        }
        viewBinding?.root?.setOnLongClickListener {
            // Returning true marks the long press as consumed, so the plain click callback does
            // not also fire.
            onLongClickCallBack?.invoke(messageItem);return@setOnLongClickListener true
        }

        // This fires only while the button is visible, which the setter allows for types 1 to 3.
        viewBinding?.interactionBtn?.setOnClickListener {
            onActionClickCallBack?.invoke(messageItem)
        }
    }
}
