package com.baidu.yimei.publisher.views

import android.Manifest

/**
 * Permissions the album needs to read pictures and videos.
 */
val ALBUM_PERMISSIONS = arrayOf(
    Manifest.permission.READ_EXTERNAL_STORAGE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)

/**
 * Permissions the capture page needs to take photos and record videos.
 */
val CAMERA_PERMISSIONS = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.RECORD_AUDIO,
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)
