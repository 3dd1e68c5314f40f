package com.baidu.yimei.publisher.album.entity

/**
 * Posted when the camera cell of the album is tapped: true to take a photo, false to shoot a video.
 */
data class OnTakePhotoClickEvent(val isTakePhoto: Boolean)
