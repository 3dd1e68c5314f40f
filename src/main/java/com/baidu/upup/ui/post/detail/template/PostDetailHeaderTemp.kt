package com.baidu.upup.ui.post.detail.template

// 0.75的倒数
private const val MAX_VIDEO_HEIGHT_RATIO = 1 / 0.75
