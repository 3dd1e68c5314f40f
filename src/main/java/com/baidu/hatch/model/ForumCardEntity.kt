/*
 * Image-and-text card: a CardEntity with cardType 1 and an images list stored through
 * ImageListConverter.
 */
package com.baidu.hatch.model

import androidx.room.ColumnInfo
import androidx.room.TypeConverters
import com.baidu.hatch.db.conver.ImageListConverter
import com.baidu.hatch.deser.ModelUtil
import com.baidu.hatch.utils.commonDataParse
import com.google.gson.JsonObject

/**
 * 发现：图文帖
 */
class ForumCardEntity : CardEntity {

    @TypeConverters(ImageListConverter::class)
    @ColumnInfo(name = "images")
    var images: List<ImageEntity>? = null

    constructor() : super() {
        cardType = 1
    }

    constructor(data: JsonObject) : super() {
        cardType = 1
        commonDataParse(this, data)
        images = ModelUtil.parseModelList(data, "imgs", ImageEntity::class.java)

        // If there is no cover or its url is empty, the first image becomes the cover; with no
        // images, cover ends up null.
        if (cover == null || cover!!.imageUrl.isNullOrEmpty()) {//如果封面为空或无封面url 则取images中的第一个作为封面
            cover = images?.firstOrNull()
        }
    }

}
