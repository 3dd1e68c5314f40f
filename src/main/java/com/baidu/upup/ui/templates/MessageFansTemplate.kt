/*
 * A list row for one follower entry. Assigning userEntity shows the user's name, avatar and update
 * time, plus a follow button whose label and background depend on the followState code. The
 * binding is inflated once in init. setupView attaches the row click, long-click and follow-button
 * listeners, and these read userEntity at tap time. The avatar and name listeners are attached
 * again by each setter call and keep the value passed in. All five callbacks are optional, and
 * each receives an entity that may be null.
 */
package com.baidu.upup.ui.templates

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.baidu.fortunecat.im.util.Utils
import com.baidu.hatch.model.UserEntity
import com.baidu.hatch.utils.extensions.setBackgroundResource
import com.baidu.hatch.utils.extensions.setTextResource
import com.baidu.upup.R
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.databinding.MessageFansListItemLayoutBinding

/**
 * 消息页--粉丝列表模版
 */
class MessageFansTemplate @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private var viewBinding: MessageFansListItemLayoutBinding? = null
    var onClickCallBack: ((UserEntity?) -> Unit)? = null
    var onLongClickCallBack: ((UserEntity?) -> Unit)? = null
    var onFollowClickCallBack: ((UserEntity?) -> Unit)? = null
    var onAvatarClickCallBack: ((UserEntity?) -> Unit)? = null
    var onTitleClickCallback:((UserEntity?) -> Unit)? = null
    /**
     * Views change only on assignment, so a changed followState or name shows only after
     * userEntity is assigned again.
     */
    var userEntity: UserEntity? = null
        set(value) {
            field = value
            viewBinding?.tvName?.text = value?.name
            NetImgUtils.mInstance.displayUserAvatar(value?.iconUrl, viewBinding?.portrait)
            // updateTime is passed to Utils.getTime unscaled, unlike the comment row, which
            // multiplies by 1000; a null entity or time clears the text.
            if (value?.updateTime != null) {
                viewBinding?.tvTime?.text = Utils.getTime(context, value.updateTime)
            } else {
                viewBinding?.tvTime?.text = ""
            }
            // followState: 0 -> 关注, 1 -> 已关注, 2 -> 回关, 3 -> 互相关注, 其他 -> 隐藏按钮
            viewBinding?.interactionBtn?.visibility = VISIBLE
            // The button is made visible just above, so a reused row that hid it for an unknown
            // state shows it again. States 0 and 2 use the highlighted background and states 1 and
            // 3 the grey one. A null entity or any other code falls to else.
            when(value?.followState){
                0->{
                    viewBinding?.interactionBtn?.setTextResource(R.string.me_follow)
                    viewBinding?.interactionBtn?.setBackgroundResource(R.drawable.bg_message_like_button)

                }
                1->{
                    viewBinding?.interactionBtn?.setTextResource(R.string.me_followed)
                    viewBinding?.interactionBtn?.setBackgroundResource(R.drawable.bg_message_like_button_grey)
                }
                2->{
                    viewBinding?.interactionBtn?.setTextResource(R.string.me_follow_back)
                    viewBinding?.interactionBtn?.setBackgroundResource(R.drawable.bg_message_like_button)
                }
                3->{
                    viewBinding?.interactionBtn?.setTextResource(R.string.me_follow_each)
                    viewBinding?.interactionBtn?.setBackgroundResource(R.drawable.bg_message_like_button_grey)
                }
                else ->{
                    // While hidden, the follow callback cannot be reached from this row until a
                    // known state is assigned.
                    viewBinding?.interactionBtn?.visibility = GONE
                }
            }
            // Captures value, so taps report the entity from this assignment even if the field is
            // changed without the setter.
            viewBinding?.portrait?.setOnClickListener {
                onAvatarClickCallBack?.invoke(value)
            }

            viewBinding?.tvName?.setOnClickListener {
                onTitleClickCallback?.invoke(value)
            }
        }

    init {
        setupView()
    }

    private fun setupView() {
        // The row fills its parent's width, and its height follows its content.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        viewBinding =
            MessageFansListItemLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        viewBinding?.root?.setOnClickListener {
            onClickCallBack?.invoke(userEntity)
        }
        viewBinding?.root?.setOnLongClickListener {
            onLongClickCallBack?.invoke(userEntity)
            // Consumes the long press, so the row's click listener does not also fire.
            true
        }
        // Passes the entity as it is at tap time. Relabelling the button after a follow change
        // requires assigning userEntity again.
        viewBinding?.interactionBtn?.setOnClickListener {
            onFollowClickCallBack?.invoke(userEntity)
        }
    }
}
