/*
 * Request parameter values for publish-content filters, live list contexts, add or cancel
 * operations and the profile field being updated.
 */
@file:JvmName("NetParamConstKt")

package com.baidu.upup.core.presenter

const val PARAM_PUB_ALL = 0
const val PARAM_PUB_VIDEO = 1
const val PARAM_PUB_ARTICLE = 2
const val PARAM_PUB_LIVE = 3

//=============live

const val PARAM_LIVE_NORMAL = 0  //草稿箱、未开始等普通数据

const val PARAM_LIVE_PERSONAL = 1 //个人列表使用

const val PARAM_LIVE_ATTENTION_PAGE = 2  //关注页的使用

const val PARAM_LIVE_TAB = 3 //tab页的live使用



/**
 * 操作类型，增加和取消
 * */
const val PARAM_OP_ADD = "add"
/**
 * These are sent as text values, unlike the integer publish and live codes above.
 */
const val PARAM_OP_CANCEL = "cancel"


const val PARAM_UPDATE_AVATAR = "avatar" //跟新头像


const val PARAM_UPDATE_NAME = "name"// 更新名字

const val PARAM_UPDATE_BRIEF = "brief" // 更新简介
