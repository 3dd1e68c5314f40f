/*
 * Models a card that carries a video. The JSON constructor first fills the shared card fields,
 * then reads the first entry of the "video" array into url, size and cover. The interface getters
 * expose those same fields.
 */
package com.baidu.hatch.model

import androidx.room.ColumnInfo
import com.baidu.hatch.deser.JsonUtil
import com.baidu.hatch.deser.ModelUtil
import com.baidu.hatch.utils.commonDataParse
import com.google.gson.JsonObject

/**
 * 带视频的卡片数据
 */
class VideoCardEntity : CardEntity, IVideoCardInfo {

  /**
   * The no-argument constructor only marks the card type, so a card built this way has no url and
   * counts as pure text.
   */
  constructor() : super() {
    // 视频卡片类型
    cardType = 2
  }

  constructor(data: JsonObject) : this() {
    // parseData runs after commonDataParse, so its cover check sees whatever cover that call
    // already set.
    commonDataParse(this, data)
    parseData(data)
  }

  private fun parseData(data: JsonObject) {
    val videoInfoArr = data.getAsJsonArray("video")
    // A missing or empty "video" array leaves videoUrl null and both sizes 0.
    videoInfoArr?.firstOrNull()?.asJsonObject?.let {
      videoUrl = JsonUtil.getString(it, "url")
      width = JsonUtil.getInt(it, "width")
      height = JsonUtil.getInt(it, "height")
      videoCover = ModelUtil.parseModel(it, "cover", ImageEntity::class.java) as ImageEntity?
      // 卡片没有封面时使用视频封面
      if (cover?.imageUrl.isNullOrEmpty()) {
        cover = videoCover
      }
    }
  }

  @ColumnInfo(name = "videoUrl")
  var videoUrl: String? = null

  @ColumnInfo(name = "videoCover")
  var videoCover: ImageEntity? = null

  @ColumnInfo(name = "width")
  var width: Int = 0

  @ColumnInfo(name = "height")
  var height: Int = 0

  /**
   * Without a video url the card is treated as pure text, as when the JSON had no video array.
   */
  override fun isPureText(): Boolean {
    return videoUrl.isNullOrEmpty()
  }

  override val videoCardPlayUrl: String?
    get() = videoUrl

  override val videoCardCover: ImageEntity?
    get() = videoCover

  override val videoCardWidth: Int
    get() = width

  override val videoCardHeight: Int
    get() = height
}
