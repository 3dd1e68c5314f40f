/*
 * Builds its MediaStore query at construction from publishType and lets CursorLoader run it.
 * loadInBackground then walks the whole cursor once, off the main thread, and stores the grouped
 * result before returning the cursor, so callers read result once the load completes. Each picture
 * is one ImageStruct shared by the all-media group, its folder group and the flat picture list;
 * videos go only into the groups' albums lists.
 */
package com.baidu.yimei.publisher.album.loader

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore

import androidx.loader.content.CursorLoader

import com.baidu.searchbox.publisher.base.ImageStruct
import com.baidu.searchbox.ugc.model.VideoInfo
import com.baidu.yimei.publisher.album.entity.AlbumGroup
import com.baidu.yimei.publisher.album.entity.AlbumInfo

private const val ALL_GROUP_NAME = "所有照片"

/**
 * Reads the device's media (pictures only for publishType 0, videos only for 1, both otherwise),
 * newest first, and groups it by folder. result holds the groups, the first being all media,
 * and every picture in order.
 */
class AlbumLoader(context: Context, private val publishType: Int) : CursorLoader(
    context,
    MediaStore.Files.getContentUri("external"),
    arrayOf(
        MediaStore.Files.FileColumns.DATA,
        MediaStore.Files.FileColumns.MEDIA_TYPE,
        MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
        MediaStore.MediaColumns.DURATION,
        MediaStore.MediaColumns.WIDTH,
        MediaStore.MediaColumns.HEIGHT
    ),
    when (publishType) {
        0 -> "${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}"
        1 -> "${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}"
        else -> "${MediaStore.Files.FileColumns.MEDIA_TYPE} IN (${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE},${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO})"
    },
    null,
    "${MediaStore.MediaColumns.DATE_ADDED} DESC"
) {

    // Stays null until loadInBackground finishes, and also when the query returns no cursor.
    var result: Pair<ArrayList<AlbumGroup>, ArrayList<ImageStruct>>? = null
        private set

    override fun loadInBackground(): Cursor? {
        val cursor = super.loadInBackground() ?: return null
        val all = AlbumGroup().apply { dirName = ALL_GROUP_NAME }
        val groups = linkedMapOf<String, AlbumGroup>()
        val allImages = ArrayList<ImageStruct>()
        // Rewinds before the walk so every row is read, wherever the cursor was left.
        cursor.moveToPosition(-1)
        while (cursor.moveToNext()) {
            // Column numbers follow the projection order: 0 path, 1 media type, 2 folder name, 3
            // duration, 4 width, 5 height. Rows without a path are skipped.
            val path = cursor.getString(0) ?: continue
            // Media with no folder name all go into one shared group.
            val dir = cursor.getString(2) ?: ""
            // linkedMapOf keeps folders in order of first appearance, which with newest-first
            // sorting is the order of each folder's newest item.
            val group = groups.getOrPut(dir) { AlbumGroup().apply { dirName = dir } }
            // Any row that is not a picture is treated as a video; the selection only lets
            // pictures and videos through.
            if (cursor.getInt(1) == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
                val image = ImageStruct(path)
                // Positions are the list sizes before the add; e.g. with 2 pictures already in the
                // folder, the third gets positionInImages 2. In the all group both positions are
                // equal.
                all.albums.add(AlbumInfo(AlbumInfo.AlbumType.IMAGE, image, null, all.images.size, allImages.size))
                group.albums.add(AlbumInfo(AlbumInfo.AlbumType.IMAGE, image, null, group.images.size, allImages.size))
                all.images.add(image)
                group.images.add(image)
                allImages.add(image)
            } else {
                val video = VideoInfo().apply {
                    this.path = path
                    duration = cursor.getLong(3)
                    width = cursor.getInt(4)
                    height = cursor.getInt(5)
                }
                // Videos take no picture positions, so both stay at their default of 0.
                all.albums.add(AlbumInfo(AlbumInfo.AlbumType.VIDEO, null, video))
                group.albums.add(AlbumInfo(AlbumInfo.AlbumType.VIDEO, null, video))
            }
        }
        // The all group comes first, then the folders in their map order.
        result = Pair(arrayListOf(all).apply { addAll(groups.values) }, allImages)
        return cursor
    }
}
