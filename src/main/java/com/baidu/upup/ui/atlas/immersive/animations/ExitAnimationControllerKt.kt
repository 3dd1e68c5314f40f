@file:JvmName("ExitAnimationControllerKt")

package com.baidu.upup.ui.atlas.immersive.animations

// 最小手势执行时间
private const val MIN_GESTURE_DURATION = 0

// 通用动画执行时间
private const val COMMON_ANIMATION_DURATION = 200L

// 最小缩放值
private const val MIN_SCALE_VALUE = 0.5f
