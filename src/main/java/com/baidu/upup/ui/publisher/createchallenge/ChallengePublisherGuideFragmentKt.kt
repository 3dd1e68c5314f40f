/*
 * Holds the storage key for the flag that records that the challenge publisher guide was closed.
 */
@file:JvmName("ChallengePublisherGuideFragmentKt")

package com.baidu.upup.ui.publisher.createchallenge

const val KEY_CHALLENGE_PUBLISHER_GUIDE_HAS_SHOW = "challenge_publisher_guide_has_show"
