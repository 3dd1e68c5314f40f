package com.baidu.yimei.publisher.album.entity

import com.baidu.searchbox.publisher.base.ImageStruct
import com.baidu.searchbox.ugc.model.VideoInfo

/**
 * One cell of the mixed album grid: a picture or a video. For a picture, positionInImages is its
 * index among its folder's pictures and positionInAllImages its index among all pictures.
 */
class AlbumInfo(
    val albumType: AlbumType,
    val imageStruct: ImageStruct? = null,
    val videoInfo: VideoInfo? = null,
    val positionInImages: Int = 0,
    val positionInAllImages: Int = 0
) {
    enum class AlbumType {
        IMAGE, VIDEO
    }
}
