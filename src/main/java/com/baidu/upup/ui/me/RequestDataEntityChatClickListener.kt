/*
 * Opens a chat with the constructor's entity, not the fragment's user, passing its name and
 * userID. A null entity or a missing activity makes the tap do nothing.
 */
package com.baidu.upup.ui.me

import android.view.View
import com.baidu.hatch.model.UserEntity
import com.baidu.upup.ui.utils.redirectChat

internal class RequestDataEntityChatClickListener(
    private val callback: RequestDataCallback,
    private val entity: UserEntity?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (entity == null) {
            return
        }
        callback.fragment.getActivity()?.let {
            it.redirectChat(
                entity.name,
                entity.userID
            )
        }
    }
}
