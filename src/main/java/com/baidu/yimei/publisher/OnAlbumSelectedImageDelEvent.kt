package com.baidu.yimei.publisher

import com.baidu.searchbox.publisher.base.ImageStruct

/**
 * Event asking listeners to take this picture out of the album selection.
 */
data class OnAlbumSelectedImageDelEvent(val image: ImageStruct)
