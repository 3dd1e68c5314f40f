/*
 * Holds the intent extra key under which CommentDetailActivity expects its CardEntity.
 */
@file:JvmName("CommentDetailActivityKt")

package com.baidu.upup.ui.comment

const val PARAM_KEY_CARD = "card_entity"
