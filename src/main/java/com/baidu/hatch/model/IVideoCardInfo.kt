/*
 * Contract for objects that supply a video card's cover image, play URL, width and height.
 */
package com.baidu.hatch.model

interface IVideoCardInfo {
    val videoCardCover: ImageEntity?
    val videoCardPlayUrl: String?
    val videoCardWidth: Int
    val videoCardHeight: Int
}
