/*
 * Two functions form a round trip. cacheUserInfo writes each UserEntity field into PassportManager
 * and InteractionManager, and getCachedUserInfo builds a new UserEntity from those same stores. A
 * field added to one side must be added to the other, or it is lost on the way back.
 */
package com.baidu.upup.ui.passport

import com.baidu.hatch.model.UserEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.upup.ui.me.InteractionManager

fun UserEntity?.cacheUserInfo() {
    // A null receiver returns at once and leaves the stored values untouched.
    this ?: return
    PassportManager.run {
        // Inside run, the receiver is PassportManager, so the entity must be named through the
        // extension label.
        saveUid(this@cacheUserInfo.userID)
        saveYoopuUid(this@cacheUserInfo.yoopuUID)
        savePortraitUrl(this@cacheUserInfo.iconUrl)
        saveNickName(this@cacheUserInfo.name)
        saveSex(this@cacheUserInfo.sex)
        saveBirthday(this@cacheUserInfo.birthDate)
        saveSign(this@cacheUserInfo.sign)
    }
    InteractionManager.apply {
        saveFollowNum(this@cacheUserInfo.followNum)
        saveFansNum(this@cacheUserInfo.fansNum)
        savePraisedNum(this@cacheUserInfo.praisedNum)
        saveSubscribeNum(this@cacheUserInfo.subscribeCount)
    }
}

fun getCachedUserInfo() = UserEntity().apply {
    PassportManager.run {
        userID = uid
        yoopuUID = yoopuUid
        iconUrl = portraitUrl
        name = nickName
        // Both objects have a property called sex. The label writes to the entity, while the bare
        // name reads PassportManager's stored value.
        this@apply.sex = sex
        birthDate = birthday
        this@apply.sign = sign
    }
    InteractionManager.run {
        // Each count is read through an InteractionManager getter, paired with the matching save
        // call in cacheUserInfo.
        this@apply.followNum = getFollowNum()
        this@apply.fansNum = getFansNum()
        this@apply.praisedNum = getPraisedNum()
        this@apply.subscribeCount = getSubscribeNum()
    }
}
