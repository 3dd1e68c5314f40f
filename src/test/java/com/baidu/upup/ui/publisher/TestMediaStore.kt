/*
 * A ContentProvider standing in for the media store. It answers every query with one row per file
 * put into it, newest first, and its insert, delete and update do nothing. put sets up a provider
 * under MediaStore.AUTHORITY through Robolectric and adds the files to that instance's list.
 */
package com.baidu.upup.ui.publisher

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.Robolectric
import java.io.File

/** The device's media store, holding the pictures a test puts into it (the album reads them). */
class TestMediaStore : ContentProvider() {
    private val pictures = mutableListOf<File>()

    override fun onCreate() = true

    /**
     * Ignores the uri, selection, args and sort order. Without a projection, the only column is
     * DATA. Rows come in reverse order of put, so put(a, b) yields b then a. DATA gets the path,
     * MEDIA_TYPE the image constant, BUCKET_DISPLAY_NAME the parent directory's name, and every
     * other column 0.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val columns = projection ?: arrayOf(MediaStore.MediaColumns.DATA)
        val cursor = MatrixCursor(columns)
        for (p in pictures.asReversed()) cursor.addRow(columns.map {
            when (it) {
                MediaStore.MediaColumns.DATA -> p.path
                MediaStore.Files.FileColumns.MEDIA_TYPE -> MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME -> p.parentFile?.name
                else -> 0
            }
        })
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        /** Puts [pictures] into the device's media store of this test. */
        fun put(vararg pictures: File) {
            // Each call sets up a provider and appends the files to the list of the instance it
            // returns.
            Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY).pictures += pictures
        }
    }
}
