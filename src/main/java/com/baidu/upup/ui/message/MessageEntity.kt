/*
 * Holds the display data for one message card; viewType is required, and every other field is
 * optional and defaults to null or to no red dot.
 */
package com.baidu.upup.ui.message

import android.graphics.drawable.Drawable
import com.baidu.hatch.model.SessionMsgEntity

/**
 * @Description 消息模型
 */
class MessageEntity(
    var viewType: Int, //指定消息卡片的类型，消息卡片的类型可以是赞和收藏、新增粉丝、互动通知
    var title: String ?= null, //系统消息标题的文案
    var headerImgDrawable: Drawable ?= null, //头像的Drawable资源
    var headerImgUrl: String ?= null, //头像的URL链接
    var content: String ?= null,//消息的内容
    var images: List<String> ?= null, //消息中包含的图片列表
    var showRedDot: Boolean = false, //是否展示小红点
    var redDotContent: String ?= null, //小红点的文言
    var updateTime: Long ?= null //消息更新的时间戳
) {
    /**
     * Not a constructor parameter: each instance starts with its own new SessionMsgEntity.
     */
    var sessionMsgEntity= SessionMsgEntity()
}
