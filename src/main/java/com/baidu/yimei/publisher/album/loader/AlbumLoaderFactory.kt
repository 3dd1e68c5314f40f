package com.baidu.yimei.publisher.album.loader

import android.content.Context

/**
 * Makes the loader for a publish type: 0 pictures, 1 videos, any other value both.
 */
class AlbumLoaderFactory(private val context: Context, private val publishType: Int) {

    fun getAlbumLoader(): AlbumLoader {
        return AlbumLoader(context, publishType)
    }
}
