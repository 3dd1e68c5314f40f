/*
 * Helpers shared by feed card templates, split between view-side work and background cache upkeep.
 * The like toggle updates the card at once, posts a FunctionBarLikeEvent on the default EventBus,
 * and undoes both if the request fails. The cache helpers queue work with dispatchSerialWork; each
 * loads every row stored under a feed id, changes the CardEntity inside it, and writes the row
 * back.
 */
package com.baidu.upup.ui.templates

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.UserEntity
import com.baidu.hatch.utils.ChallengeJoinStatusChangedEvent
import com.baidu.hatch.utils.async.dispatchSerialWork
import com.baidu.hatch.utils.extensions.setImageResource
import com.baidu.upup.R
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.getFeedDao
import com.baidu.upup.core.base.reqCardLike
import com.baidu.upup.ui.feed.FunctionBarLikeEvent

import org.greenrobot.eventbus.EventBus

fun doFeedLikeRequest(feed: CardEntity?, newLike: Boolean) {
    if (feed == null) {
        return
    }
    // The flag is set after the request is issued and cleared by both callbacks, so a second tap
    // while a request is pending does nothing.
    if(feed.isDoingLikeRequest) return
    val likeId = feed.cardID.orEmpty()
    val uid = feed.author?.userID.orEmpty()
    // There is no lower bound: likeNum 5 gives 6 on like and 4 on unlike, and 0 on unlike gives
    // -1.
    val newLikeNum = feed.likeNum + if (newLike) 1 else -1
    val oldLike = feed.isLike
    val oldLikeNum = feed.likeNum
    UPHttpRequestUtility.reqCardLike(likeId, newLike, uid, {
        // On success the values already set below are kept, so only the flag needs clearing.
        feed.isDoingLikeRequest = false
    }, {
        feed.isDoingLikeRequest = false
        feed.isLike = oldLike
        feed.likeNum = oldLikeNum
        // The event is posted again with the old values so listeners that took the new state
        // switch back.
        EventBus.getDefault().post(FunctionBarLikeEvent(uid, likeId, oldLikeNum, oldLike == true))
    })
    // The card is updated before any response arrives. Failure clears the flag and restores
    // like and likeNum to their previous values.
    feed.isDoingLikeRequest = true
    feed.isLike = newLike
    feed.likeNum = newLikeNum
    EventBus.getDefault().post(FunctionBarLikeEvent(uid, likeId, newLikeNum, newLike))
}

/**
 * 点赞 抖动动画
 */
fun likeAnimation(iv: ImageView?, imgRes: Int) {
    iv?.let {
        setImageResource(iv, imgRes)
        iv.startAnimation(AnimationUtils.loadAnimation(iv.context, R.anim.like_checkshake))
    }
}

/**
 * 设置正文内容，空文本则不展示 TextView
 */
fun setAutoHideContent(contentTv: TextView?, contentText: String?) {
    // Trimming makes whitespace-only text hide the view: "  " becomes "", which is empty, so the
    // TextView is set to GONE.
    val realTxt = contentText?.trim()
    contentTv?.text = realTxt
    if (realTxt.isNullOrEmpty()) {
        contentTv?.visibility = View.GONE
    } else {
        contentTv?.visibility = View.VISIBLE
    }
}

fun updateFeedDaoComment(feedId: String?, commentCount: Int) {
    // A null or empty id queues no work.
    if (feedId.isNullOrEmpty()) return
    dispatchSerialWork{
        // Rows whose entity is not a CardEntity are still written back, unchanged.
        getFeedDao().queryByNid(feedId)?.forEach {
            val feedEntity = it.data?.entity
            if (feedEntity is CardEntity) {
                feedEntity.commentNum = commentCount
            }
            getFeedDao().updateByFeedTable(it)
        }
    }
}

fun updateFeedDaoLike(feedId: String?, newLike: Boolean, newLikeCount: Int) {
    if (feedId.isNullOrEmpty()) return
    dispatchSerialWork{
        getFeedDao().queryByNid(feedId)?.forEach {
            val feedEntity = it.data?.entity
            if (feedEntity is CardEntity) {
                feedEntity.isLike = newLike
                feedEntity.likeNum = newLikeCount
            }
            getFeedDao().updateByFeedTable(it)
        }
    }
}

fun updateFeedDaoJoinedMembers(feedId: String?,
                               event: ChallengeJoinStatusChangedEvent,
                               joinedUser: UserEntity) {
    if (feedId.isNullOrEmpty()) return
    dispatchSerialWork{
        getFeedDao().queryByNid(feedId)?.forEach {
            val feedEntity = it.data?.entity
            if (feedEntity is CardEntity) {
                // If the card has no related challenge or challenge info, the row is saved
                // unchanged.
                feedEntity.getRelatedChallenge()?.challengeInfo?.updateMembers(event, joinedUser)
            }
            getFeedDao().updateByFeedTable(it)
        }
    }
}
