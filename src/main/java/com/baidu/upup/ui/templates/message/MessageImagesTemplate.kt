/*
 * Shows one message row with an icon, title, description, an optional image strip and a red dot,
 * filled in each time messageItem is assigned. The binding is inflated once at construction. After
 * that, every assignment rewrites all of these views. Taps and long presses on the root pass
 * whatever item is held at that moment to the matching callback.
 */
package com.baidu.upup.ui.templates.message

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.baidu.upup.databinding.MessageImagesItemViewBinding
import com.baidu.upup.ui.message.MessageEntity

//消息项：图标、标题、描述、图片组和红点
class MessageImagesTemplate : LinearLayout{

    /**
     * Null only until setupView runs in either constructor; later accesses still go through safe
     * calls.
     */
    private var viewBinding: MessageImagesItemViewBinding? = null
    var messageItem: MessageEntity? = null
        set(value) {
            field = value
            viewBinding?.itemIcon?.setImageDrawable(messageItem?.headerImgDrawable)
            viewBinding?.itemTitle?.text = messageItem?.title
            viewBinding?.itemDesc?.text = messageItem?.content
            // The red dot's params are edited in place. With no images the dot is pinned to the
            // parent's right edge; otherwise that rule is removed.
            val layoutParams = viewBinding?.itemRedDot?.layoutParams as RelativeLayout.LayoutParams
            if(messageItem?.images.isNullOrEmpty()){
                viewBinding?.itemHeaders?.visibility = View.GONE
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            }else{
                viewBinding?.itemHeaders?.visibility = View.VISIBLE
                // The non-null assertion holds here because the branch above has already handled
                // null and empty image lists.
                viewBinding?.itemHeaders?.images = messageItem?.images!!
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            }
            // Assigning the edited params back makes the view lay out again with the changed rule.
            viewBinding?.itemRedDot?.layoutParams = layoutParams
            viewBinding?.itemRedDot?.visibility = if (value?.showRedDot == true) View.VISIBLE else View.GONE
        }
    var onClickCallBack: ((data: MessageEntity?) -> Unit)? = null //点击回调
    var onLongClickCallBack: ((data:MessageEntity?) -> Unit)? = null//长按回调


    constructor(context: Context?) : super(context) {
        setupView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(
        context, attrs
    ) {
        setupView()
    }

    private fun setupView(){
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        viewBinding = MessageImagesItemViewBinding.inflate(LayoutInflater.from(context),this)
        viewBinding?.root?.setOnClickListener {
            onClickCallBack?.invoke(messageItem)
        }
        viewBinding?.root?.setOnLongClickListener {
            onLongClickCallBack?.invoke(messageItem)
            // Returning true consumes the long press, so no click is also delivered for it.
            true
        }
    }
}
