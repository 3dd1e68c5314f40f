// Stand-in for the maker's file utility (not served by any registry): plain java.io checks and sizes.
package com.baidu.android.util.io

import java.io.File

object FileUtils {
    @JvmStatic
    fun isExistFile(path: String?): Boolean = !path.isNullOrEmpty() && File(path).isFile

    @JvmStatic
    fun ensureDirectoryExist(dir: File?): Boolean = dir != null && (dir.isDirectory || dir.mkdirs())

    /** Bytes of a file, or of all files under a directory. */
    @JvmStatic
    fun getDirectorySize(path: String): Long = File(path).walkTopDown().filter { it.isFile }.sumOf { it.length() }
}
