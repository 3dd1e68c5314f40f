/*
 * View type codes that ChallengeDetailAdapter matches against ChallengeDetailGroupEntity.type.
 */
@file:JvmName("ChallengeDetailAdapterKt")

package com.baidu.upup.ui.challenge.detail.adapter

const val CHALLENGE_DETAIL_TEMP_TYPE_INFO = 0

const val CHALLENGE_DETAIL_TEMP_TYPE_POST = 1
