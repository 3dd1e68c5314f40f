/*
 * Declares the top-level string constants for UBC statistics. They cover JSON field keys, page
 * names, card-type values, event source labels and numeric event ids held as strings. PageUbc puts
 * some of the keys into JSONObject payloads and passes an id to the UBC manager. Several constants
 * share the same string, so a reported value cannot show which of them produced it.
 */
package com.baidu.upup.core.ubc

/**
 * Each KEY_ constant is the lowercase string its name spells. Renaming a constant leaves reported
 * data unchanged, but editing its string changes what is sent.
 */
const val KEY_VIDEO = "video"

const val KEY_VIDEOPLAY = "videoplay"

const val KEY_VIDEOPLAY0 = "videoplay0"

const val KEY_VIDEOPLAY1 = "videoplay1"

const val KEY_SVIDEO = "svideo"

const val KEY_DISCOVER = "discover"

const val KEY_ARTICLE = "article"

const val KEY_SARTICLE = "sarticle"

const val KEY_TOPICCARD = "topiccard"

const val KEY_CLK = "clk"

const val KEY_DISPLAY = "display"

const val KEY_SHARE = "share"

const val KEY_LIKESUC = "likesuc"

const val KEY_LIKEICON = "likeicon"

/**
 * Shares the string "livecard" with VALUE_LIVE_CARD.
 */
const val KEY_LIVECARD = "livecard"

const val KEY_PLAYBACKCARD = "playbackcard"

const val KEY_DYNAMICADD = "dynamicadd"

const val KEY_HOMEADD = "homeadd"

const val KEY_LIVEADD = "liveadd"

const val KEY_JIANBAOADD = "jianbaoadd"

/**
 * Shares the string "live" with PAGE_GOODS_LIVE.
 */
const val KEY_LIVE = "live"

const val KEY_ANCHOR = "anchor"

const val KEY_FANS = "fans"

const val KEY_SOURCE = "source"

const val KEY_PORTRAIT = "portrait"

const val KEY_PORTRAITREGION = "portraitregion"

const val KEY_USER = "user"

/**
 * Shares the string "push" with SOURCE_PUSH.
 */
const val KEY_PUSH = "push"

const val KEY_SET = "set"

const val KEY_FEEDBACK = "feedback"

/**
 * Shares the string "other" with SOURCE.
 */
const val KEY_OTHER = "other"

const val KEY_ATTENTION = "attention"

const val KEY_ID = "id"

const val KEY_TYPE = "type"

const val TYPE_VALUE_OTHERS = "others"

const val KEY_MESSAGE = "message"

const val KEY_MINE = "mine"

const val KEY_MYTREASURE = "mytreasure"

const val KEY_MYLIKE = "mylike"

const val KEY_MYMOVE = "mymove"

const val KEY_MYHISTORY = "myhistory"

const val KEY_MYHOMEPAGE = "myhomepage"

const val KEY_RELATECARD = "relatecard"

const val KEY_APPRAISALPCARD = "appraisalpcard"

const val KEY_APPRAISALVCARD = "appraisalvcard"

const val KEY_MYPAGELIKE = "mypagelike"

const val KEY_MYPAGEMOVE = "mypagemove"

const val KEY_LANDCMNT = "landcmnt"

const val KEY_EJECTCMNT = "ejectcmnt"

const val KEY_COMMENTDETAIL = "commentdetail"

const val KEY_LIVEROOM = "liveroom"

const val KEY_SLIDEUP = "slideup"

const val KEY_SLIDEDOWN = "slidedown"

const val KEY_COMINPUT = "cominput"

const val KEY_COMBUTTON = "combutton"

const val KEY_MULTIPIC = "multipic"

const val KEY_LIKECANCEL = "likecancel"

const val KEY_ORDERBUTTON = "orderbutton"

/**
 * PageUbc writes this key, with a fixed value, into every duration flow payload it opens.
 */
const val KEY_FROM = "from"

const val PAGE_ARTICLEDETAILS = "articledetails"

const val PAGE_LIVEPAGE = "livepage"

const val PAGE_PERSONALPAGE_DONGTAI = "personalpage_dongtai"

const val PAGE_PERSONALPAGE_XIHUAN = "personalpage_xihuan"

const val PAGE_VIDEODETAILS = "videodetails"

const val PAGE_APPRAISALPAGE = "appraisalpage"

const val PAGE_APPRAISALPIC = "appraisalpic"

const val PAGE_APPRAISALVIDEO = "appraisalvideo"

const val PAGE_APPRAISALTAB = "appraisaltab"

const val PAGE_TOPICPAGE = "topicpage"

const val PAGE_SHORTARTICLEDETAILS = "shortarticledetails"

const val PAGE_BASIC = "basic"

const val PAGE_LIVE_NOTICE = "livenotice"

const val PAGE_LIVE_PLAYBACK = "liveplayback"

/**
 * Four VALUE_ constants (svideo, video, sarticle, article) append "card" to the matching KEY_
 * string. The live, appraisal, topic and playback card values equal their KEY_ strings exactly,
 * and the live trailer card has no KEY_ counterpart.
 */
const val VALUE_LIVE_CARD = "livecard"

const val VALUE_SVIDEO = "svideocard"

const val VALUE_VIDEO = "videocard"

const val VALUE_SARTICLE = "sarticlecard"

const val VALUE_ARTICLE = "articlecard"

const val VALUE_APPRAISAL_P_CARD = "appraisalpcard"

const val VALUE_APPRAISAL_V_CARD = "appraisalvcard"

const val VALUE_TOPIC_CARD = "topiccard"

const val VALUE_LIVE_TRAILER_CARD = "livetrailercard"

const val VALUE_PLAY_BACK_CARD = "playbackcard"

// UBC统计模块开始(每个接口分配1个id，每个接口统计的位置不同加入个from字段进行标识区分)

// 首页
const val ID_MAIN_HOME = "1104"

// 问答
const val ID_QUESTION_HOME = "1108"

// 城市首页
const val ID_CITY_HOME = "1105"

// 城市首页PV
const val ID_PV = "1106"

// 城市首页-非推荐开关流量统计
const val ID_CITYHOME_NONREC_DISPLAY = "1142"

// 推荐模块点击
const val ID_RECOMMEND_CLICK = "1063"

// 推荐模块曝光
const val ID_RECOMMEND_SHOW = "1064"

// 课程详情
const val ID_CLASS = "1110"

// 意向框
const val ID_INTEREST = "1093"

// 商品列表页
const val ID_PROJECT_PAGE = "1129"

// sku选择页
const val ID_SKU_PAGE = "1102"

// 确认支付页
const val ID_ORDER_CONFIRM = "1101"

// 支付成功页
const val ID_PAY_SUCCESS = "1099"

// 订单支付页
const val ID_ORDER_DETAIL = "1098"

// 订单列表
const val ID_ORDER_LIST = "1115"

// 搜索
const val ID_SEARCH = "1130"

// 我的收藏
const val ID_MY_COLLECT = "1125"

// 分享
const val ID_SHARE = "1095"

// 商品详情页大卡片曝光点击
const val ID_PRODUCT_DETAIL_SHOW_CLICK = "1141"

// 商品详情
const val ID_PRODUCT_DETAIL = "1103"

// app打开APP
const val ID_OPEN_PAGE = "1120"

// APP使用时长
const val ID_APP_DURATION = "18"

// APP启动
const val ID_APP_START = "691"

// 详情页曝光
const val ID_DETAILPAGE_SHOW = "1258"

// UBC统计模块结束
const val SOURCE = "other"

const val FROM = "app"

/**
 * PageUbc.startUseTimeFlow passes this id to beginFlow, with page, from and an optional value
 * field. stopUseTimeFlow then closes that flow with its duration.
 */
const val ID_DETAILPAGE_DURATION = "346"

const val ID_MODULE_DURATION = "61"

const val PV = "pv"

// 详情页给下游传from使用
const val KEY_PAGE = "page"

const val EXT = "ext"

/**
 * Same string as the literal key PageUbc uses for mValue in the duration payload, which it adds
 * only when mValue is not empty.
 */
const val KEY_VALUE = "value"


// 创建activeBar的method载体
const val KEY_ACTIVEBAR = "activebar"

// 消息通知类型
const val PUSH_TYPE = "pushtype"

// 商品推荐模块
const val PAGE_RECOMMEND = "recommend_module"

/**
 * 直播模块 - 直播
 */
const val PAGE_GOODS_LIVE = "live"

/**
 * 直播模块 - 推荐
 */
const val PAGE_GOODS_REC = "recommend"

const val ID_VIDEO_PLAY = "1260"

const val ID_EVENT_CLK = "1259"

// bottom tab 区域曝光
const val ID_PERSONAL_CENTER_SHOW = "1261"

// 个人中心 bottom tab 区域点击
const val ID_PERSONAL_CENTER_CLK = "1262"

// 个人主页 bottom tab 区域曝光
const val ID_PERSONAL_HOME_PAGE_SHOW = "1263"

// 消息来源
const val SOURCE_PUSH = "push"

// 剪贴板
const val SOURCE_PASTE_BOARD = "pasteboard"

// 主动唤起
const val SOURCE_ACTIVE = "active"

// 第三方唤起
const val SOURCE_THIRD_PART = "third_part"
