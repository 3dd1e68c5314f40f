/*
 * Video list response whose data holds a more-pages flag, a total count, a base string and a list.
 */
package com.baidu.hatch.bean

import com.baidu.hatch.model.VideoCardEntity

class VideoListResult : BaseBean() {
    var data = Data()

    class Data {
        var hasMore: Boolean = false
        var totalCount = 0
        var base = ""
        var list = ArrayList<VideoCardEntity>()
    }
}
