/*
 * Opens the profile editor for the fragment's loaded user and then logs an edit click event. It
 * does both only when a user is loaded and the page is not another user's.
 */
package com.baidu.upup.ui.me

import android.view.View
import com.baidu.hatch.model.UserEntity
import com.baidu.upup.core.ubc.UPUbcUtils
import com.baidu.upup.ui.utils.redirectEditUserInfo

internal class RequestDataEditClickListener(
    private val callback: RequestDataCallback,
    private val entity: UserEntity?
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (callback.fragment.userEntity != null) {
            if (callback.fragment.isVisitOtherUser) {
                return
            }

            callback.fragment.getActivity()?.let {
                it.redirectEditUserInfo(
                    callback.fragment.userEntity!!
                )
            }

            // The event is logged even when no activity is attached and no editor opens.
            UPUbcUtils.mInstance
                .clickEvent(
                    "1996",
                    "user",
                    "clk",
                    "edit"
                )
        }
    }
}
