/*
 * Prefixes a path with the file scheme unless empty or already prefixed, case-insensitively.
 */
package com.baidu.hatch.utils

import android.text.TextUtils

val FILE_SCHEME = "file://"

fun adjustLocalUri(path: String): String {
    return if(TextUtils.isEmpty(path) || path.toLowerCase().startsWith(
            FILE_SCHEME)) path else FILE_SCHEME + path
}
