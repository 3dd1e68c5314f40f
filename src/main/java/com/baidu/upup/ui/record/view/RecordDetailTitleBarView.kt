/*
 * Title bar for a record detail page that inflates its own layout, sends the back button to the
 * hosting activity and the more button to menuClickCallBack, and shows an author block. Assigning
 * userEntity fills in the avatar, name, join days and follow button, then reapplies visibility.
 * showAuthor switches the author block on or off. Both setters end in changeStyle, so each
 * visibility pass checks the user that is set at that moment.
 */
package com.baidu.upup.ui.record.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.hatch.model.UserEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.utils.extensions.getActivity
import com.baidu.upup.R
import com.baidu.upup.ui.templates.views.FollowStatusView
import com.baidu.upup.ui.view.CertifiedAvatarView

/**
 * 详情页标题 View
 *
 */
class RecordDetailTitleBarView  @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * This runs before the property initializers declared below it. That does no harm here,
     * because the click listeners read menuClickCallBack only when tapped.
     */
    init {
        setupView()
    }

    /**
     * Invoked when the more button is tapped, and that button is shown only when userEntity is the
     * logged-in user.
     */
    var menuClickCallBack:(()->Unit)? = null

    /**
     * The initial false goes straight into the backing field without calling the setter. Until
     * either setter runs, the author views keep the visibility given in the layout.
     */
    var showAuthor = false
        set(value) {
            // changeStyle runs only on a real change. If userEntity is set after showAuthor, its
            // setter re-runs changeStyle, so the follow button's self check sees the new user.
            if (field != value) {
                field = value
                changeStyle()
            }
        }

    var userEntity : UserEntity? = null
        set(value) {
            // With null, initInfo does nothing, so the previous avatar, name and follow data stay
            // shown, but visibility is still reapplied.
            field = value
            initInfo()
            changeStyle()
        }

    private fun changeStyle() {
        if (showAuthor) {
            findViewById<CertifiedAvatarView>(R.id.ivAvatar)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llUserInfo)?.visibility = View.VISIBLE
            findViewById<FollowStatusView>(R.id.btnFollow)?.visibility = if(isSelf()) View.GONE else View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the space of the author views, so the rest of the
            // bar does not shift when they appear.
            findViewById<CertifiedAvatarView>(R.id.ivAvatar)?.visibility = View.INVISIBLE
            findViewById<LinearLayout>(R.id.llUserInfo)?.visibility = View.INVISIBLE
            findViewById<FollowStatusView>(R.id.btnFollow)?.visibility = View.INVISIBLE
        }
    }

    private fun initInfo() {
        userEntity?.let {
            with(findViewById<CertifiedAvatarView>(R.id.ivAvatar)){
                this?.setAvatar(it.iconUrl)
                // Only the first certification supplies the badge, and a null or empty list passes
                // null to setCertifiedIcon.
                val certifiedEntity = it.certificationList?.firstOrNull()
                this?.setCertifiedIcon(
                    certifiedEntity?.icon
                )
            }
            findViewById<TextView>(R.id.tvUserName)?.text = it.name
            // A missing record entity or join count is formatted as 0. For example, a null
            // joinDays fills the string with 0.
            findViewById<TextView>(R.id.tvJoinDays)?.text =  resources.getString(R.string.user_join_up_days, it.userRecordEntity?.joinDays ?: 0)
            findViewById<FollowStatusView>(R.id.btnFollow)?.uid = it.userID
            findViewById<FollowStatusView>(R.id.btnFollow)?.followStatus = it.followState
            // The more button is shown only on the viewer's own record, the reverse of the follow
            // button in changeStyle.
            findViewById<ImageView>(R.id.btnBlackMore)?.visibility =  if(isSelf()) View.VISIBLE else View.GONE
        }
    }

    private fun isSelf():Boolean{
        return PassportManager.isOwnUid(userEntity?.userID)
    }

    private fun setupView() {
        // Inflating with this view as the root attaches the layout's views as its children, so the
        // findViewById calls elsewhere search them.
        View.inflate(context, R.layout.personal_record_title_bar, this)
        findViewById<ImageView>(R.id.btnBlackBack)?.setOnClickListener {
            getActivity()?.onBackPressed()
        }
        findViewById<ImageView>(R.id.btnBlackMore)?.setOnClickListener {
            menuClickCallBack?.invoke()
        }
    }
}
