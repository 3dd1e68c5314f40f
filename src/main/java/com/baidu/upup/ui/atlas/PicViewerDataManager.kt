/*
 * Holds the picture list and start index that PicViewerActivity reads after launch.
 */
package com.baidu.upup.ui.atlas

import com.baidu.searchbox.picture.model.PictureInfo

/**
 * 设置全局的图片数据，供图片查看器PicViewerActivity使用
 */
object PicViewerDataManager {
    var picList: ArrayList<PictureInfo>? = null
    var initPos: Int = 0
}
