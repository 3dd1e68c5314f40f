/*
 * Renders one follower notice row. setData writes a FollowMsgEntity's name, a fixed action text
 * and its time into the inflated layout, and picks the button text and color from followState. The
 * entity and its follow state are kept in fields that the button's click listener reads.
 * setupViews inflates the layout in both constructors, so the views exist before setData runs.
 */
package com.baidu.upup.ui.message.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.baidu.fortunecat.im.util.Utils
import com.baidu.hatch.model.FollowMsgEntity
import com.baidu.upup.R
import kotlinx.android.synthetic.main.message_fans_list_item_layout.view.*

class MessageFansItemView : LinearLayout {
    private var mFollowMsgEntity: FollowMsgEntity? = null
    // Copy of the last followState, read by the button listener; it starts at 0 and becomes null
    // if setData gets null data.
    private var mFollowStatus: Int? = 0


    constructor(context: Context) : super(context) {
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupViews()
    }

    fun setData(data: FollowMsgEntity?) {
        this.mFollowMsgEntity = data
        mFollowStatus = data?.followState
        loadUserPortrait(data?.userPortrait)
        tv_name?.text = data?.userName
        tv_action.text = context.getString(R.string.message_fans_action)
        // msgDate is multiplied by 1000 before formatting, e.g. 1600 becomes 1600000; data must be
        // non-null here, since the !! throws on null.
        tv_time.text = Utils.getTime(context, mFollowMsgEntity!!.msgDate * 1000)
        // -1 hides the button; 0 and 2 offer to follow, 1 is followed, 3 is mutual
        interaction_btn?.visibility = View.VISIBLE
        // The button is made visible first, so a view that earlier got state -1 shows it again; a
        // state outside the listed values keeps whatever text and color the button had before.
        when (data?.followState) {
            -1 -> interaction_btn?.visibility = View.GONE
            0, 2 ->
                setUnFollowStatus()
            1 -> setFollowedStatus()
            3 -> setDsFollowStatus()
        }

    }

    private fun loadUserPortrait(url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
    }

    private fun setDsFollowStatus() {
        // Mutual and followed states share the same muted text color; only the unfollowed state
        // uses white.
        interaction_btn?.text = resources.getString(R.string.followed_each_other)
        interaction_btn?.setTextColor(resources.getColor(R.color.color_B9B1A7))
    }

    private fun setFollowedStatus() {
        interaction_btn?.text = resources.getString(R.string.followed)
        interaction_btn?.setTextColor(resources.getColor(R.color.color_B9B1A7))
    }

    private fun setUnFollowStatus() {
        interaction_btn?.text = resources.getString(R.string.add_follow)
        interaction_btn?.setTextColor(resources.getColor(R.color.white))
    }

    private fun setupViews() {
        View.inflate(context, R.layout.message_fans_list_item_layout, this)
        // Set after inflating, giving the row full width and content height.
        layoutParams = LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        this.setOnClickListener {
        }
        interaction_btn?.setOnClickListener {
            when (mFollowStatus) {
                0, 2, 1, 3 -> {
                    mFollowMsgEntity?.userID
                }
            }
        }

    }


}
