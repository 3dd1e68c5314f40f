/*
 * Top-level Context extensions that route the app to its screens. Most of them pack key/value
 * pairs into internalStartActivity for a target activity, while chat, feedback and the calendar
 * page go through an Intent, UfoUtils or startH5DetailPage instead. Several helpers share
 * UserHomeActivity and tell its modes apart only by the string under the "type" key. The same
 * keys, such as "type", "entity" and "title", carry unrelated values for different targets. A few
 * helpers return without navigating when a required value is null or empty, and killAppProcess
 * ends the process instead of opening a page.
 */
package com.baidu.upup.ui.utils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Process
import com.baidu.android.bdutil.cuid.sdk.AppCuidManager
import com.baidu.android.imsdk.chatuser.ChatUser
import com.baidu.fortunecat.im.ui.activity.ActivityChat
import com.baidu.fortunecat.utils.Constants
import com.baidu.hatch.db.table.DraftEntity
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.UserEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.ufo.UfoUtils
import com.baidu.hatch.utils.BaseUrlUtils
import com.baidu.hatch.utils.extensions.internalStartActivity
import com.baidu.upup.hybrid.UPWebViewActivity
import com.baidu.upup.ui.startH5DetailPage
import com.baidu.upup.ui.challenge.detail.ChallengeDetailActivity
import com.baidu.upup.ui.comment.CommentDetailActivity
import com.baidu.upup.ui.commonWebView.CommonWebViewActivity
import com.baidu.upup.ui.me.EditUserInfoActivity
import com.baidu.upup.ui.me.UserHomeActivity
import com.baidu.upup.ui.message.MessageActivity
import com.baidu.upup.ui.post.detail.PostDetailActivity
import com.baidu.upup.ui.publisher.CreatePostActivity
import com.baidu.upup.ui.publisher.challenges.PostChallengeListActivity
import com.baidu.upup.ui.publisher.createchallenge.ChallengeTitleActivity
import com.baidu.upup.ui.publisher.createchallenge.CreateChallengeActivity
import com.baidu.upup.ui.publisher.createchallenge.tag.ChallengeTagSearchActivity
import com.baidu.upup.ui.publisher.draft.DraftActivity
import com.baidu.upup.ui.record.RecordDetailActivity
import com.baidu.upup.ui.search.SearchActivity
import com.baidu.upup.ui.user.FillUserInfoActivity
import com.baidu.upup.ui.user.FillUserInfoAlbumActivity
import com.baidu.upup.ui.user.ImUserSettingActivity
import com.baidu.upup.ui.user.TakePhotoActivity
import kotlin.system.exitProcess

/**
 * Kills each process listed by runningAppProcesses other than the current one first, because
 * killing the current process ends execution; the current process is killed last, followed by
 * exitProcess(0).
 */
fun Context.killAppProcess() {
    val actMgr = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val pids = actMgr.runningAppProcesses
    for (appProcess in pids) {
        if (appProcess.pid != Process.myPid()) {
            Process.killProcess(appProcess.pid)
        }
    }
    Process.killProcess(Process.myPid())
    exitProcess(0)
}

/**
 * hiddenNavbar is sent inverted, so hiddenNavbar = true puts false under key_page_show_title_bar;
 * the other arguments are forwarded under their own keys.
 */
fun Context.openCommonWebPage(title: String?, url: String?,
                              hiddenNavbar: Boolean = false, backgroundColor: Int? = null,
                              showLoading: Boolean = false) {
    internalStartActivity<CommonWebViewActivity>(
            "key_page_title" to title,
            "key_html_url" to url,
            "key_page_show_title_bar" to !hiddenNavbar,
            "key_background_color" to backgroundColor,
            "key_show_loading" to showLoading)
}

/**
 * Targets UPWebViewActivity instead of CommonWebViewActivity, with non-null title and url and no
 * display options.
 */
fun Context.openWebPage(title: String, url: String) {
    internalStartActivity<UPWebViewActivity>("key_page_title" to title, "key_html_url" to url)
}

fun Context.redirectChallengeTagSearch() {
    this@redirectChallengeTagSearch.internalStartActivity<ChallengeTagSearchActivity>()
}

/**
 * chat
 */
fun Context.redirectChat(userName: String?, paid: String?, page: String? = null, pageId: String? = null ,msgType: Int? = null, message: String? = null) {
    // paid is the chat peer; when it is null the function returns without starting anything.
    val chatUser = paid ?: return
    val intent = Intent(this, ActivityChat::class.java)
    // A null msgType becomes 0 before it is packed with userName and the peer into the invoker
    // JSON, which is stored as a string extra under Constants.INVOKER_JSON.
    intent.putExtra(Constants.INVOKER_JSON, Constants.getInvokeChatDatas(-1,msgType ?: 0,userName,chatUser,"").toString())
    this@redirectChat.startActivity(intent)
}

/**
 * publish create challenge
 */

fun Context.redirectCreateChallenge() {
    this@redirectCreateChallenge.internalStartActivity<ChallengeTitleActivity>()
}

fun Context.redirectDetailByCard(cardEntity: CardEntity?,needAnchor: Boolean? = null) {
    // A null card or a card without cardID stops the jump; otherwise isChallenge picks
    // ChallengeDetailActivity or PostDetailActivity, and both get the same card, id and anchor
    // flag.
    cardEntity ?: return
    val id = cardEntity.cardID ?: return
    if (cardEntity.isChallenge) {
        this@redirectDetailByCard.internalStartActivity<ChallengeDetailActivity>("card_entity" to cardEntity,"id" to id,
            "detail_to_anchor" to needAnchor
        )
    } else {
        this@redirectDetailByCard.internalStartActivity<PostDetailActivity>("card_entity" to cardEntity,"id" to id,
            "detail_to_anchor" to needAnchor)
    }
}


/**
 * publish draft
 */
fun Context.redirectDraft() {
    internalStartActivity<DraftActivity>()
}

/**
 * User Home
 */
fun Context.redirectEditUserInfo(userEntity: UserEntity) {
    // This overload opens UserHomeActivity in its type_edit_user_info mode; the overload taking
    // type and content opens EditUserInfoActivity.
    this@redirectEditUserInfo.internalStartActivity<UserHomeActivity>("entity" to userEntity, "type" to "type_edit_user_info")
}

fun Context.redirectFeedBack() {
    // The device cuid from AppCuidManager is handed to UfoUtils together with this context to
    // start the feedback screen.
    val cuid = AppCuidManager.getInstance().cuid
    UfoUtils.startFeedBackActivity(this, cuid)
}

fun Context.redirectH5Calendar(challengeId: String, userId: String) {
    // When PassportManager.getUid() returns null, an empty string goes into the calendar URL; the
    // page opens with the navbar hidden, a fixed background color and loading shown.
    this@redirectH5Calendar.startH5DetailPage(BaseUrlUtils.mInstance.getH5CalendarUrl(challengeId, userId, PassportManager.getUid() ?: ""),hiddenNavbar = true,backgroundColor = Color.parseColor("#F5F5F7"),showLoading = true)
}

fun Context.redirectImUserSetting(user: ChatUser) {
    // The whole ChatUser is sent under user_id and its disturb value under type.
    this@redirectImUserSetting.internalStartActivity<ImUserSettingActivity>("user_id" to user, "type" to user.disturb)
}

fun Context.redirectMyChallenges(userId: String,page: Int = 0) {
    // page is sent under the title key and is 0 when omitted.
    this@redirectMyChallenges.internalStartActivity<UserHomeActivity>("id" to userId, "title" to page, "type" to "type_my_challenges")
}

fun Context.redirectOthersChallenges(userId: String) {
    this@redirectOthersChallenges.internalStartActivity<UserHomeActivity>("id" to userId, "type" to "type_others_challenges")
}
fun Context.redirectPostChallenge(title: String, draftEntity: DraftEntity? = null) {
    this@redirectPostChallenge.internalStartActivity<CreateChallengeActivity>("title" to title, "entity" to draftEntity)
}
fun Context.redirectPostChallengeList() {
    this@redirectPostChallengeList.internalStartActivity<PostChallengeListActivity>()
}

fun Context.redirectPostRecord(uid: String?) {
    // A null or empty uid opens nothing.
    if (uid == null || uid.isEmpty()) return
    this@redirectPostRecord.internalStartActivity<RecordDetailActivity>("user_id" to uid)
}

/**
 * publish activity
 */
fun Context.redirectPublishActivity(challengeCard: CardEntity?, checkFromMainActivity: Boolean = false,readCache: Boolean = true) {
    // Returns only when cache reading is off and there is no card: (null, readCache = true) still
    // opens CreatePostActivity, while (null, readCache = false) does not; readCache itself is sent
    // under type.
    if (!readCache && challengeCard == null) return
    internalStartActivity<CreatePostActivity>("challenge_card" to challengeCard, "CHECK_FROM_MAIN_ACTIVITY" to checkFromMainActivity, "type" to readCache)
}

fun Context.redirectSearch() {
    this@redirectSearch.internalStartActivity<SearchActivity>()
}

fun Context.redirectTakePhoto() {
    internalStartActivity<TakePhotoActivity>()
}

fun Context.redirectUserFans(userId: String) {
    this@redirectUserFans.internalStartActivity<UserHomeActivity>("id" to userId, "type" to "type_fans")
}

fun Context.redirectUserFollow(userId: String) {
    this@redirectUserFollow.internalStartActivity<UserHomeActivity>("id" to userId, "type" to "type_follow")
}


fun Context.startCommentDetail(cardEntity: CardEntity?) {
    this@startCommentDetail.internalStartActivity<CommentDetailActivity>("card_entity" to cardEntity)
}

fun Context.redirectUserHome(userId: String) {
    this@redirectUserHome.internalStartActivity<UserHomeActivity>("id" to userId, "type" to "type_home")
}

fun Context.redirectUserInfoAlbum(type: Int, isSingleSelect: Boolean = true, needCropImage: Boolean = false){
    // isSingleSelect is sent under entity and needCropImage under role_type, so the album screen
    // finds these flags under those keys.
    internalStartActivity<FillUserInfoAlbumActivity>("type" to type, "entity" to isSingleSelect, "role_type" to needCropImage)
}

fun Context.redirectUserInfoFill() {
    this@redirectUserInfoFill.internalStartActivity<FillUserInfoActivity>()
}

fun Context.startCreatePostActivity() {
    this@startCreatePostActivity.internalStartActivity<CreatePostActivity>()
}

fun Context.startMessageListActivity(viewType: Int, isFromPush: Boolean = false) {
    // isFromPush is sent under the type key.
    this@startMessageListActivity.internalStartActivity<MessageActivity>("message_type" to viewType, "type" to isFromPush)
}

/**
 * Selected over the UserEntity overload by its two String parameters; content is sent under the
 * title key.
 */
fun Context.redirectEditUserInfo(type: String, content: String) {
    this@redirectEditUserInfo.internalStartActivity<EditUserInfoActivity>("type" to type, "title" to content)
}
