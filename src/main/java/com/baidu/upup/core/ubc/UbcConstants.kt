/*
 * Defines the string vocabulary for UBC event reporting: JSON field names, page names, event IDs
 * and the strings sent in the value and type fields. IDs are kept as strings and passed unchanged
 * as the event id to UBC calls, such as the page-view and flow-begin calls in UbcPageHelper.
 * Several constants share one literal across groups, so the receiving side sees only the string,
 * not which constant produced it.
 */
package com.baidu.upup.core.ubc

const val UBC_KEY_ITEM = "item"
const val UBC_KEY_CLIENT_OPTION = "client_option"

/**
 * These are the field names of an event's JSON body; startDurationFlow writes page, from, type,
 * and optionally value and ext, under exactly these keys, so changing a literal changes the
 * payload that is sent.
 */
const val KEY_PAGE = "page"
const val KEY_FROM = "from"
const val KEY_TYPE = "type"
const val KEY_VALUE = "value"
const val EXT = "ext"

/**
 * KEY_DISPLAY and KEY_CLK hold the same literals as TYPE_DISPLAY and TYPE_CLICK below, so either
 * constant produces an identical type field.
 */
const val KEY_DISPLAY = "display"
const val KEY_CLK = "clk"
const val KEY_VIDEOPLAY = "videoplay"
const val KEY_VIDEOPLAY0 = "videoplay0"
const val KEY_ATTENTION = "attention"

/**
 * Page names fill the page field; UbcPageHelper skips both page-view and duration reporting when
 * its page is empty, so each of these must stay non-empty.
 */
const val PAGE_DETAIL = "detail"
const val PAGE_SQUARE = "square"
/**
 * The literal follow is also used by VALUE_FOLLOW and VALUE_PERSONAL_CENTER_FOCUS; only the field
 * it is written to tells them apart.
 */
const val PAGE_FOCUS = "follow"
const val PAGE_CHALLENGE = "challenge"
const val PAGE_BOTTOM_BAR = "bar"
const val PAGE_USER_RECORD = "userrecord"
const val PAGE_USER = "user"
const val PAGE_PUBLISH = "publish" //打卡
const val PAGE_BASIC = "basic"

const val ID_APP_DURATION = "18"

//-----------------------------------------------------------------底横tab页面数据上报：开始

const val ID_SQUARE_PV = "1959" //广场
/**
 * Each tab has a PV, DURATION and CLK id; the PV id is the kind pageShow takes and the DURATION id
 * is the kind startDurationFlow takes in UbcPageHelper.
 */
const val ID_SQUARE_DURATION = "1962"
const val ID_SQUARE_CLK = "3308"

const val ID_FOCUS_PV = "1998" //关注
const val ID_FOCUS_DURATION = "2261"
const val ID_FOCUS_CLK = "2259"

const val ID_CHALLENGE_TAB_PV = "1930"
const val ID_CHALLENGE_DURATION = "1933"
const val ID_CHALLENGE_CLK = "1931"
const val ID_CHALLENGE_PLAN_CLK = "1934"

/**
 * Publish has only a duration id here; its click-type ids are ID_PUBLISH_TYPE_CLK and
 * ID_PUBLISH_RESULT further down.
 */
const val ID_PUBLISH_DURATION = "3157"

const val ID_PERSONAL_CENTER_PV = "1995" //我的
const val ID_PERSONAL_CENTER_DURATION = "1997"
const val ID_PERSONAL_CENTER_CLK = "1996"

//-----------------------------------------------------------------底横tab页面数据上报：结束/
const val ID_NEW_CHANNEL = "1611" //视频接收渠道上报	新渠道启动	新渠道不在Uubc白名单，sdk报错（ubclog再温启动时也会报错）
// 或用户冷启动时接收到新渠道用户
const val ID_CLIP_BOARD = "1612" //剪切板上报	用户传入剪切板且，剪切板内容与上次不相同时触发，同新渠道上报

/**
 * These are strings for the value field of detail-page clicks; VALUE_AUTHOR sends user, the same
 * literal as PAGE_USER and VALUE_MAIN_TAB_MINE.
 */
const val VALUE_CARD_DETAIL = "detail" //点击算评论	点击卡片详情页+进入
const val VALUE_CARD_COMMENT = "comment"//点击评论框为click	点击卡片详情页+评论按钮
const val VALUE_CARD_VIDEO = "video"//	点视频播放为click	点击卡片详情页+播放视频，播放实际不上报
const val VALUE_CARD_LIKE = "like"//	点击卡片详情页+点赞按钮
const val VALUE_CARD_UNLIKE = "unlike"//	点击卡片详情页+取消点赞按钮
const val VALUE_SHARE = "share"//	点击卡片页面的分享按钮，收藏按钮，免流按钮，按钮名字缺一不可
const val VALUE_AUTHOR = "user"//	点击主帖左上角头像或者主帖左上角昵称
const val VALUE_REPORT = "report"//	点击主贴的举报（点举报的button不算举报）

const val ID_UBC_FEED_UPLOAD_IDS = "1405" //feed上报
const val VALUE_PHOTO = "photo"
const val VALUE_FOLLOW = "follow" //点击关注用户
const val VALUE_CHALLENGE = "challenge"
const val VALUE_SEARCH = "search"//搜索页面

const val ID_UBC_FEED_DISPLAY = "1064"

//--------------------------------------------------------------上报  用户中心页面（我的）：start
const val VALUE_PERSONAL_CENTER_DRAFT = "drafts" //草稿箱
/**
 * The literal contains a space and is sent exactly as written.
 */
const val VALUE_PERSONAL_CENTER_SETUP = "set up" //设置
const val VALUE_PERSONAL_CENTER_AVATAR = "userphoto" //点击用户头像
const val VALUE_PERSONAL_CENTER_EDIT = "edit"
const val VALUE_PERSONAL_CENTER_FANS = "fans"
const val VALUE_PERSONAL_CENTER_FOCUS = "follow"
const val VALUE_PERSONAL_CENTER_LIKE = "like"
/**
 * The lowercase tab here and the capitalised Tab in VALUE_CHALLENGE_CHILD_TAB are different
 * strings under any exact comparison.
 */
const val VALUE_PERSONAL_CENTER_CHILD_TAB = "tab"//子tab
const val VALUE_PERSONAL_CENTER_CHALLENGE = "challenge"//被点击的挑战名称

//--challenge
const val VALUE_CHALLENGE_CHILD_TAB = "Tab" //值为被点击的挑战名称
const val VALUE_CHALLENGE_TAB_EDIT = "tabedit"
const val VALUE_CHALLENGE_ITEM = "planchallenge"//value 固定值planchallenge	ext  plan.getId()

const val VALUE_CHALLENGE_JOIN = "join"
const val VALUE_CHALLENGE_MORE = "more"
const val VALUE_CHALLENGE_CANCEL = "cancel"
/**
 * The literal challenge is shared with VALUE_CHALLENGE, VALUE_PUBLISH_CHALLENGE,
 * VALUE_PERSONAL_CENTER_CHALLENGE and VALUE_MAIN_TAB_CHALLENGE.
 */
const val VALUE_CHALLENGE_DURA_CHALLENGE = "challenge"
const val VALUE_CHALLENGE_DURA_PLAN = "plan"

//--------------------------------------------------------------上报  用户中心页面（我的）：end

//--------------------------------------------------------------------------页面统计（详情页）：start
// 页面PV：id=2866，page=detail，from=yoopu，type=display
// 页面停留：id=2867，page=detail，from=yoopu，type=duration
// 点击用户详情页的关注（没有点“已关注”）：id=3303，page=detail，from=yoopu，type=click，value=user，bduss,cardid
const val ID_DETAIL_PV = "2866"
/**
 * UbcPageHelper.detailPVAndStart sends ID_DETAIL_PV as the page view and opens a flow under
 * ID_DETAIL_DURATION, so the two ids belong together as one page's pair.
 */
const val ID_DETAIL_DURATION = "2867"
const val ID_DETAIL_CLK = "3303"

//Value：刷新、评论、点赞、底横tab、免流，同行、接收、点击输入框，发视频，关注用户侧边栏
const val ID_DETAIL_INTERACT_CLK = "3304"
//--------------------------------------------------------------------------页面统计（详情页）：end/

//--------------------------------------------------------------------------页面统计（视频播放）：start
//视频播放页面按钮（id=1260）：type为页面来源，page为页面id，advertisement为true，value为pic（视频非最后一个）或者card（最后一个视频），ext为icoon的url
const val ID_VIDEO_PLAY = "1260"
/**
 * These are type values rather than event ids; they belong in the type field, not in the id
 * argument.
 */
const val TYPE_UBC_UPLOAD_IDS_BACKGROUND = "background"
const val TYPE_UBC_UPLOAD_IDS_REFRESH = "refresh"
//--------------------------------------------------------------------------页面统计（视频播放）：end/

//--------------------------------------------------------------------------页面统计（广场tab）：start
//page = square, type = display
const val ID_SQUARE_INTERACT_CLK = "3309"
//--------------------------------------------------------------------------页面统计（广场tab）：end/

//--------------------------------------------------------------------------页面统计（关注tab）：start
//page = follow, type = display
const val ID_CHANGE_FOLLOW = "3305"
//--------------------------------------------------------------------------页面统计（关注tab）：end/

//--------------------------------------------------------------------------页面统计（发布）：start | 打卡页
const val VALUE_PUBLISH_CHALLENGE = "challenge"//打卡结束后  选择关联  进到挑战详情页面
const val VALUE_PUBLISH_POST = "complete"//选择了目标，成功发布分享后, 显示我已完成的蒙层
const val ID_PUBLISH_RESULT = "3158" //发布结果打点
//--------------------------------------------------------------------------页面统计（发布）：end/

//--------------------------------------------------------------------------页面统计（挑战）：start
//挑战新增三级时间，页面停留时间，交互行为，加入
const val ID_CHALLENGE_INTERACT_CLK = "3319"//交互行为
/**
 * These follow the same PV and DURATION pattern as the tab ids above.
 */
const val ID_USER_RECORD_PV = "3249"
const val ID_USER_RECORD_DURATION = "3252"

//--------------------------------------------------------------------------页面统计（挑战）：end/

//--------------------------------------------------------------------------页面统计：start
//id：1993  1、广场 2、关注 3、挑战 4、我的 key: value 底横
//id：1994  1、挑战 2、打卡 key: value 打卡入口统计
const val ID_BOTTOM_BAR_CLK = "1993" //底横tab点击 value 为  square  follow  publish  challenge  user
const val ID_PUBLISH_TYPE_CLK = "1994" //打卡入口  value  challenge publish

const val ID_APP_START = "691"
// ext infoStartapp
//1、搜索页面
//2、beta点击用户详情页的关注
//3、beta点击用户详情页的已关注（取消关注）/
const val ID_SEARCH_CLK = "3302"
//--------------------------------------------------------------------------页面统计：end

//----------------------------------------------------------------------OCPC：Start
const val ID_OCPC = "1716"
/**
 * Marking these internal keeps the content keys inside this module, while the EXT_INVOKE_ keys
 * below stay public.
 */
internal const val CONTENT_KEY_AES_KEY = "aes_key"
internal const val CONTENT_KEY_UID = "uid"
internal const val CONTENT_KEY_USS = "uss"
internal const val CONTENT_KEY_LAUNCH_CH = "launch_ch" // 渠道
internal const val CONTENT_KEY_DOWN_CH = "down_ch"
internal const val CONTENT_KEY_CARD_ID = "card_id"//：卡片的ID
internal const val CONTENT_KEY_SCHEMA = "schema"
internal const val CONTENT_KEY_QUERY = "query"
internal const val CONTENT_KEY_FIT = "fit"//必要参数
internal const val CONTENT_KEY_LUT = "lut" //lutt时间戳，毫秒

/**
 * This key sends channel, while CONTENT_KEY_LAUNCH_CH sends launch_ch; the trailing note links
 * them, but the literals differ, so the constant you pick decides the field name.
 */
const val EXT_INVOKE_CHANNEL = "channel" // launch_ch
const val EXT_INVOKE_OAID = "oaid"
const val EXT_INVOKE_IMEI = "imei"
const val VALUE_OCPC_TYPE_ACTIVE = "active"
const val VALUE_OCPC_TYPE_LOGIN_ACTIVE = "login_active"
//----------------------------------------------------------------------OCPC：END

const val VALUE_RECORD_1 = "record1"

//----------------------------------------------------------------------Notification：StartApp 启动方式
// 冷启动：用户通过点击Push或者其他第三方启动；
// 温启动：从Push不是真的启动；
// 启动路径（主动启动和从push进入）；
const val VALUE_INVOKE_TYPE_COLD_START = "cold_start"

const val VALUE_INVOKE_TYPE_WARM_START = "warm_start"

const val SOURCE_PUSH = "push"
/**
 * SOURCE_ACTIVE and VALUE_OCPC_TYPE_ACTIVE share the literal active.
 */
const val SOURCE_ACTIVE = "active"
const val SOURCE_THIRD_PARTY = "third_party"
const val SOURCE_PASTE_BOARD = "pasteboard"// 剪贴板启动

/**
 * TYPE_ values fill the KEY_TYPE field; startDurationFlow always writes TYPE_DURATION there.
 */
const val TYPE_CLICK = "clk"
const val TYPE_DURATION = "duration"
const val TYPE_DISPLAY = "display"

const val VALUE_TYPE_CLIP_BOARD = "clipboard"
const val VALUE_UN_FOLLOW = "unfollow" //点击取消关注用户

// user
const val VALUE_MAIN_TAB_MINE = "user"
/**
 * VALUE_MAIN_TAB_HOME and VALUE_MAIN_TAB_MINE equal PAGE_SQUARE and PAGE_USER, so a bottom-bar
 * value matches the page name it leads to.
 */
const val VALUE_MAIN_TAB_PUBLISH = "publish"
const val VALUE_MAIN_TAB_HOME = "square"// 广场
const val VALUE_MAIN_TAB_CHALLENGE = "challenge"
const val VALUE_MAIN_TAB_MESSAGE = "message"

const val VALUE_PUB_RST_TYPE_CHA = "challenge"//挑战
const val VALUE_PUB_RST_TYPE_SHA = "share"
// 详情页曝光（PageUbc.pageShow）
const val ID_DETAILPAGE_SHOW = "1258"
/**
 * This is a second detail-page pair next to ID_DETAIL_PV and ID_DETAIL_DURATION; UbcPageHelper
 * uses only the 2866/2867 pair.
 */
const val ID_DETAILPAGE_DURATION = "346"
