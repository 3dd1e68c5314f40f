package com.baidu.yimei.publisher.views

/**
 * The album picker page, restarted after the system denied the album permission.
 */
typealias AlbumImagePicker = com.baidu.upup.ui.publisher.AlbumActivity
