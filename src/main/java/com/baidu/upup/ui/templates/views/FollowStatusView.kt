/*
 * A follow button for a single user, built on LinearLayout, that shows and changes the follow
 * relationship with that user. Setting followStatus restyles the add_follow text view. A click
 * first passes a fast-click check and then a login check. It then either sends a follow request or
 * opens a bottom sheet that confirms an unfollow, and each successful response writes the new
 * followStatus. Follow and unfollow events from EventBus that carry the same uid update the state
 * from elsewhere, so uid must be set for clicks or events to have any effect.
 */
package com.baidu.upup.ui.templates.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.utils.dialog.AppBottomSheetDialog
import com.baidu.upup.R
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.reqFollowUser
import com.baidu.upup.ui.isFastClick
import com.baidu.upup.ui.me.CancelFollowSuccessEvent
import com.baidu.upup.ui.me.FollowSuccessEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class FollowStatusView : LinearLayout, View.OnClickListener,
    LifecycleObserver {

    /**
     * Compared with the uid of incoming events; while null, clicks send no request and no event
     * matches.
     */
    var uid: String? = null //用户id

    /**
     * Runs on every click that passes the null and fast-click checks, before the login check, and
     * receives the current status with null passed as 0.
     */
    var onClickCallback: ((followStatus: Int) -> Unit)? = null

    // 0: not followed, 1: followed, 2: followed by the other user only, 3: followed each other
    var followStatus: Int? = 0
        set(fs) {
            // The button is restyled before the value is stored. Status 2 gets the same add-follow
            // look as 0, because only the other user follows. Null or any value outside 0..3 is
            // stored but leaves the appearance unchanged.
            when (fs) {
                0, 2 -> setUnFollowStatus()
                1 -> setFollowedStatus()
                3 -> setDsFollowStatus()
            }
            field = fs
        }


    /**
     * Both constructors run setupViews, so inflation, EventBus registration and the click listener
     * happen in either case.
     */
    constructor(context: Context) : super(context) {
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupViews()
    }

    private fun setupViews() {
        // Whatever layout getLayoutId returns needs a TextView with id add_follow; without one,
        // the safe calls make styling and clicks do nothing.
        View.inflate(context, getLayoutId(), this)
        // This registration is undone only in onActivityDestroy, which runs only if this view has
        // been added as an observer to a Lifecycle.
        EventBus.getDefault().register(this)
        findViewById<TextView>(R.id.add_follow)?.setOnClickListener(this)
    }

    open fun getLayoutId(): Int {
        return R.layout.view_follow_status
    }

    /**
     * Uses the same grey text and followed background as setFollowedStatus; only the label
     * differs.
     */
    open fun setDsFollowStatus() {
        findViewById<TextView?>(R.id.add_follow)?.apply { text = this.resources.getString(R.string.followed_each_other) }
        findViewById<TextView?>(R.id.add_follow)?.apply { setTextColor(this.resources.getColor(R.color.color_9FA2A6)) }
        findViewById<TextView?>(R.id.add_follow)?.apply {
            background = ResourcesCompat.getDrawable(
                this.resources,
                R.drawable.bg_followed_btn, null
            )
        }
    }

    open fun setFollowedStatus() {
        findViewById<TextView?>(R.id.add_follow)?.apply { text = this.resources.getString(R.string.followed) }
        findViewById<TextView?>(R.id.add_follow)?.apply { setTextColor(this.resources.getColor(R.color.color_9FA2A6)) }
        findViewById<TextView?>(R.id.add_follow)?.apply {
            background = ResourcesCompat.getDrawable(
                this.resources,
                R.drawable.bg_followed_btn, null
            )
        }
    }

    /**
     * The not-followed look: white text on the follow background, used for both status 0 and
     * status 2.
     */
    open fun setUnFollowStatus() {
        findViewById<TextView?>(R.id.add_follow)?.apply { text = this.resources.getString(R.string.add_follow) }
        findViewById<TextView?>(R.id.add_follow)?.apply { setTextColor(Color.WHITE) }
        findViewById<TextView?>(R.id.add_follow)?.apply {
            background = ResourcesCompat.getDrawable(
                this.resources,
                R.drawable.bg_follow_btn, null
            )
        }

    }

    /**
     * A follow made elsewhere for this uid moves 0 to 1 and 2 to 3; statuses 1 and 3 are already
     * followed and stay as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowSuccesEvent(event: FollowSuccessEvent) {
        if (uid == event.uid) {
            when (followStatus) {
                0 -> {
                    setFollowedStatus()
                    followStatus = 1
                }
                2 -> {
                    setDsFollowStatus()
                    followStatus = 3
                }
            }
        }
    }

    /**
     * An unfollow made elsewhere moves 1 to 0 and 3 to 2, keeping whether the other user still
     * follows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCancelFollowSuccessEvent(event: CancelFollowSuccessEvent) {
        if (uid == event.uid) {
            when (followStatus) {
                1 -> {
                    setUnFollowStatus()
                    followStatus = 0
                }
                3 -> {
                    setUnFollowStatus()
                    followStatus = 2
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroy() {
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(v: View?) {
        // isFastClick decides what counts as a repeated click; such clicks do nothing at all, not
        // even the callback.
        if (v == null || isFastClick()) {
            return
        }
        onClickCallback?.let { it(followStatus ?: 0) }
        when (v.id) {
            com.baidu.yoopu.R.id.add_follow -> {
                // When this check returns false, the click ends here after the callback has
                // already run.
                if (PassportManager.isLoginAndAutoLogin()) { //关注时判断是否登录
                    when (followStatus) {
                        0 -> {
                            // Sends a follow request (true). On success the status goes from 0 to
                            // 1; on failure only a toast appears and the status is unchanged.
                            uid?.let { UPHttpRequestUtility.reqFollowUser(it, true, { data ->
                                setFollowedStatus()
                                followStatus = 1
                            }, {
                                UniversalToast.makeText(context, R.string.followed_failed).showToast()
                            }) }
                        }
                        1 -> {
                            // Unfollowing someone who does not follow back leads to status 0,
                            // after the user confirms in the dialog.
                            uid?.let { showCancelFollowDialog(it, 0) }
                        }
                        2 -> {
                            // Following back a user who already follows this one makes the follow
                            // mutual: 2 becomes 3.
                            uid?.let { UPHttpRequestUtility.reqFollowUser(it, true, { data ->
                                setDsFollowStatus()
                                followStatus = 3
                            }, {
                                UniversalToast.makeText(context, R.string.followed_failed).showToast()
                            }) }
                        }
                        3 -> {
                            // Ending a mutual follow leaves only the other user's follow, so the
                            // result is status 2.
                            uid?.let { showCancelFollowDialog(it, 2) }
                        }
                    }
                }
            }
        }
    }

    /**
     * The dialog has one item; clicking any item sends an unfollow request (false). Only a
     * successful request applies followStatusAfterUnFollowed, for example 2 when the follow was
     * mutual.
     */
    private fun showCancelFollowDialog(uid: String, followStatusAfterUnFollowed: Int) {
        val pop = AppBottomSheetDialog(context, arrayListOf("取消关注"))
        pop.setOnItemClickListener { _, _ ->
            UPHttpRequestUtility.reqFollowUser(uid, false, {
                setUnFollowStatus()
                followStatus = followStatusAfterUnFollowed
            }, {
                UniversalToast.makeText(context, R.string.cancel_follow_failed).showToast()
            })
        }
        pop.window?.setDimAmount(0.4f)
        pop.show()
    }
}
