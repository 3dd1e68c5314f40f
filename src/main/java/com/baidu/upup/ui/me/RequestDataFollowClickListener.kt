/*
 * Toggles following for the fragment's user in the same way as the alternate listener, but reports
 * errors to the other no-op handler. A logged-out user is sent to login, and the result updates
 * the entity and the fragment's follow state.
 */
package com.baidu.upup.ui.me

import android.view.View
import com.baidu.hatch.model.UserEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.reqFollowUser

internal class RequestDataFollowClickListener(
    private val callback: RequestDataCallback,
    private val entity: UserEntity?
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (PassportManager.isLogin == false) {
            PassportManager.login()
            return
        }
        // If the fragment has no userId, no request is sent.
        val userID = callback.fragment.userId ?: return
        // Follow states 1 and 3 send the request with doIt = false
        val isFollowing = entity != null
                && (entity.followState == 1
                || entity.followState == 3)
        // For example, followState 3 sends false and unfollows, while followState 0 sends true.
        // The returned state, or 0 when it is null, replaces the old one.
        UPHttpRequestUtility.reqFollowUser(
            userID, !isFollowing,
            { followStatus ->
                entity?.followState = followStatus ?: 0
                callback.fragment.setFollowState(followStatus ?: 0)
            },
            ErrorInfoIgnoringHandler
        )
    }
}
