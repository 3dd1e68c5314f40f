package com.baidu.yimei.publisher.album.entity

/**
 * Posted when the album selection was changed outside the album page (e.g. pictures removed in
 * the preview), so pages showing it read it again.
 */
class NeedRefreshPhotoAlbumEvent
