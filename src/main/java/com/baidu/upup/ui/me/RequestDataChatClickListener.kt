/*
 * Opens a chat with the fragment's loaded user by name and userID; with no user loaded or no
 * activity, the tap does nothing.
 */
package com.baidu.upup.ui.me

import android.view.View
import com.baidu.hatch.model.UserEntity
import com.baidu.upup.ui.utils.redirectChat

internal class RequestDataChatClickListener(
    private val callback: RequestDataCallback,
    private val entity: UserEntity?
) : View.OnClickListener {
    override fun onClick(v: View) {
        val user = callback.fragment.userEntity ?: return
        callback.fragment.getActivity()?.let {
            it.redirectChat(
                user.name,
                user.userID
            )
        }
    }
}
