package com.baidu.yimei.publisher.album.entity

import com.baidu.searchbox.ugc.model.ImageGroup

/**
 * One folder of the album: its pictures (images) and, in mixed mode, its pictures and videos
 * in shooting order (albums).
 */
class AlbumGroup : ImageGroup() {
    var albums: ArrayList<AlbumInfo> = ArrayList()
}
