package com.baidu.hatch.modelconst

/**
 * 消息类型
 */
const val MSG_TYPE_FOLLOW = 0        //关注
const val MSG_TYPE_COMMENT = 1       //拜码评论
const val MSG_TYPE_PRAISED = 2       //圈码点赞
const val MSG_TYPE_SESSION = 3       //私信消息

/**
 * 消息已读未读
 */
const val MSG_UNREAD = 0
const val MSG_READ = 1
/**
 * MSG_INVALID is -1, outside both the read and unread values.
 */
const val MSG_INVALID = -1

/**
 * 没有页面跳转，或者页面跳转未知
 */
const val PAGE_NONE = -1

/**
 * 卡片类型
 */
const val CARD_PAGE_CHALLENGE_TAB_HEADER = 1    //挑战首页热门头
const val CARD_PAGE_MY_CHALLENGE_CHECKED = 2    //我参加的，查看拜码
const val CARD_PAGE_MY_CHALLENGE_NOT_STARTED = 3//我参加的，即将开始
const val CARD_PAGE_CREATE_POST_CHALLENGE = 4   //挑战列表，快去创建一个圈码

/**
 * 挑战类型
 */
const val CHALLENGE_TYPE_SINGLE_CHALLENGE = 0  //单功能卡
/**
 * Challenge types use a different numbering from content types: a sub card is 2 here but 3 as a
 * content type, so the two must not be mixed.
 */
const val CHALLENGE_TYPE_COMBINED_CHALLENGE = 1 //复合功能卡
const val CHALLENGE_TYPE_SUB_CHALLENGE = 2      //复合功能卡子卡
const val CHALLENGE_TYPE_BORING_CHALLENGE = 3      //无聊挑战卡

/**
 * 图片类型
 */
const val IMG_STATIC = 1     //静态
const val IMG_GIF = 2        //动态

/**
 * 用户类型
 */
const val USER_NORMAL = 0    //普通用户
const val USER_MAJIA = 1     //马甲用户

/**
 * 圈码类型
 */
const val TYPE_FORUM = 1        //图文
const val TYPE_VIDEO = 2        //视频
const val TYPE_CHALLENGE = 3    //挑战

/**
 * 卡片内容类型
 */
const val CONTENT_TYPE_SINGLE_CHALLENGE = 0         //单功能卡
const val CONTENT_TYPE_COMBINED_CHALLENGE = 1       //复合功能卡
const val CONTENT_TYPE_FORUM_CHALLENGE = 2          //图文卡片
const val CONTENT_TYPE_SUB_CHALLENGE = 3            //子卡片
@Deprecated("没有这种卡片了")
const val CONTENT_TYPE_USER = 4                     //用户卡片

/**
 * 用户关系 状态
 */
const val STATE_SELF = -1//自己
/**
 * STATE_SELF is -1, below the follow states, which run from 0 to 3.
 */
const val STATE_NO_RELATION = 0//无关系
const val STATE_FOLLOWED = 1//你关注了对方
const val STATE_BE_FOLLOWED = 2//被对方关注
const val STATE_DS_FOLLOW = 3//互相关注
