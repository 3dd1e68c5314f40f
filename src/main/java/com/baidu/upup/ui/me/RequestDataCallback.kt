/*
 * Works as a plain function over MeFragment and writes that fragment's state directly; a null
 * reply is ignored and leaves the page as it is.
 */
package com.baidu.upup.ui.me

import com.baidu.hatch.model.UserEntity

/**
 * Takes the user info reply: stores and shows the entity and binds the profile buttons to it.
 */
internal class RequestDataCallback(val fragment: MeFragment) : (UserEntity?) -> Unit {

    override fun invoke(entity: UserEntity?) {
        if (entity == null) {
            return
        }
        fragment.userEntity = entity
        fragment.fillUserInfo(entity)
        // Follow state is applied only when the profile belongs to another user.
        if (fragment.isVisitOtherUser) {
            fragment.setFollowState(entity.followState)
            fragment.setFollowStyle(entity.followState)
        }
        // Without a binding no listeners are set, though the entity was still saved and shown;
        // each reply replaces all five listeners with ones that hold the new entity.
        fragment.myBinding?.apply {
            ivEdit.setOnClickListener(RequestDataEditClickListener(this@RequestDataCallback, entity))
            titleBarTvFollow.setOnClickListener(RequestDataFollowClickListener(this@RequestDataCallback, entity))
            layoutUserInfo.tvFans.setOnClickListener(RequestDataFollowAltClickListener(this@RequestDataCallback, entity))
            titleBarTvMessage.setOnClickListener(RequestDataChatClickListener(this@RequestDataCallback, entity))
            layoutUserInfo.tvMessage.setOnClickListener(RequestDataEntityChatClickListener(this@RequestDataCallback, entity))
        }
    }
}
