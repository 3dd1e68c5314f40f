package com.baidu.hatch.model

/**
 * A read-only view of a card's playable video. The cover and play URL may be null.
 */
interface IVideoCardInfo {
    fun getVideoCardCover(): ImageEntity?
    fun getVideoCardPlayUrl(): String?
    fun getVideoCardWidth(): Int
    fun getVideoCardHeight(): Int
}
