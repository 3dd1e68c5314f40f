/*
 * Row view-type constants, numbered 0 to 3 in list order and used by the adapter.
 */
@file:JvmName("PostChallengeListAdapterKt")

package com.baidu.upup.ui.publisher.challenges

const val TYPE_HINT_NO_CHALLENGES = 0

const val TYPE_JOINED_CHALLENGES = TYPE_HINT_NO_CHALLENGES + 1

const val TYPE_RECOMMEND_TEXT = TYPE_JOINED_CHALLENGES + 1

const val TYPE_RECOMMEND_CHALLENGES = TYPE_RECOMMEND_TEXT + 1
