/*
 * String helpers for clipboard copying, HTML tag stripping, truncation, URL query parsing,
 * whitespace cleanup, text width measurement, toasts, digit grouping, trimming trailing zeros,
 * date parsing and URL encoding or decoding. Most helpers catch exceptions, print the stack trace
 * and fall back to the input, an empty map or a fixed date instead of throwing. The String form of
 * parseURLParams builds a URI and hands off to the URI form, which splits the query on "&" and
 * turns each piece into a key/value entry with splitQueryParameter.
 */
package com.baidu.hatch.utils.extensions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Paint

import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.searchbox.common.runtime.AppRuntime

import java.net.URI
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.AbstractMap
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * Epoch date (0 ms) returned by toDate when parsing fails.
 */
private val DEFAULT_DATE = Date(0)

fun String.copyToClipboard() {
    try {
        val clipboardManager = AppRuntime.getAppContext()
                .getSystemService(ClipboardManager::class.java)
        val clipData = ClipData.newPlainText("text", this)

        // getSystemService may return null, in which case nothing is copied; any exception is
        // printed and swallowed.
        clipboardManager?.setPrimaryClip(clipData)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 删除Html标签
 */
fun String.delHTMLTags(): String {
    return this.run {
        var result = this
        try {
            // 过滤script标签
            val regexScript = "<script[^>]*?>[\\s\\S]*?</script>"
            // Script and style blocks are removed with their content before the generic tag pass,
            // which would otherwise drop only the tags and leave the script or CSS text behind.
            result = Pattern.compile(regexScript, Pattern.CASE_INSENSITIVE).matcher(this).replaceAll("")
            // 过滤style标签
            val regexStyle = "<style[^>]*?>[\\s\\S]*?</style>"
            result = Pattern.compile(regexStyle, Pattern.CASE_INSENSITIVE).matcher(result).replaceAll("")
            // 去除其他HTML标签
            val regexHtml = "<[^>]+>"
            Pattern.compile(regexHtml, Pattern.CASE_INSENSITIVE).matcher(result).replaceAll("")
        } catch (e: Exception) {
            e.printStackTrace()

            // On failure the value from the last step that succeeded is used, and it is still
            // trimmed below.
            result
        }
    }.trim()
}

fun String?.ellipsizeEnd(maxLength: Int): String? {
    var ret = this

    // A non-positive maxLength disables truncation; for example "abcdef" with maxLength 3 becomes
    // "abc...", six characters.
    if (maxLength > 0 && ret != null && ret!!.length > maxLength) {
        ret = ret!!.substring(0, maxLength)
        ret += "..."
    }

    return ret
}

/**
 * 以&＋url中的参数名为key，url的参数值为value,存入一个Map返回
 *     该方法直接调用URI#getQuery, 所以URL参数必须经过url encode, 否则会触发异常
 */
fun String.parseURLParams(): Map<String, String?> {
    try {
        return URI(this).parseURLParams()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return emptyMap()
}

/**
 * 字符串，去除首尾空白，并将连续的空行合并
 */
fun String?.removeBlankLines(): String? {
    var result: String? = null
    this?.run {
        // Runs of two or more newlines collapse to exactly one blank line, so "a\n\n\n\nb" becomes
        // "a\n\nb".
        result = this.trim().replace(Regex("\n\n+"), "\n\n")
    }
    return result
}

fun String.showLength(dpSize: Int): Float {
    val textSize = dp2px(dpSize)
    // The dp size is converted by dp2px and passed as a pixel text size to the Float overload.
    return showLength(textSize.toFloat())
}

fun String?.showToast(optionalContext: Context? = null) {
    this?.run {
        UniversalToast.makeText(optionalContext ?: AppRuntime.getAppContext(), this).show()
    }
}

/**
 * 字符串空格等分
 */
fun String.spaceSplit(cluster: Int = 4, splitStr: String = " "): String {
    if (this.length <= cluster) {
        return this
    }
    return StringBuilder(this).run {
        // One separator goes after every full group except a trailing one; for "12345678" with
        // cluster 4 the count is 8/4=2, reduced to 1, giving "1234 5678".
        var free: Int = this@spaceSplit.length / cluster
        free = if (this@spaceSplit.length % cluster == 0) --free else free
        val step: Int = splitStr.length
        for (i in 0 until free) {
            // Each insert position is shifted by the separators already inserted (i * step).
            insert((i + 1) * cluster + i * step, splitStr)
        }
        this.toString()
    }
}

private fun replaceAll(str: String, regex: String, replacement: String): String {
    return Pattern.compile(regex).matcher(str).replaceAll(replacement)

}

private fun splitQueryParameter(param: String?): AbstractMap.SimpleImmutableEntry<String, String?>? {
    return param?.run {
        var key: String = this
        var value: String? = null
        val idx = this.indexOf("=")

        // A missing "=" or one at index 0 leaves the whole piece as the key, so "=x" yields key
        // "=x" and null value.
        if (idx > 0) {
            key = this.substring(0, idx)
        }

        // "a=" gives key "a" with null value, not an empty string.
        if (idx > 0 && this.length > idx + 1) {
            value = this.substring(idx + 1)
        }

        AbstractMap.SimpleImmutableEntry(key, value)
    }
}

/**
 * 去除小数点后多余的０
 * 例如:138.00 --> 138 ,138.10 --> 138.1,11.011-->11.011
 */
fun String?.subZeroAndDot(): String? {
    if (this != null) {
        // Strings without a dot, or starting with one, are returned unchanged, so "100" keeps its
        // zeros; "138.10" loses trailing zeros to "138.1", and "138.00" then loses the dot too.
        if (this.indexOf(".") > 0) {
            return replaceAll(replaceAll(this, "0+?$", ""), "[.]$", "")
        }
    }
    return this
}

/**
 * 字符串转日期
 */
fun String.toDate(pattern: String = "yyyy-MM-dd HH:mm:ss"): Date {
    // Parsing is lenient by SimpleDateFormat's default, and any failure yields DEFAULT_DATE.
    return SimpleDateFormat(pattern, Locale.CHINA).run {
        try {
            parse(this@toDate)
        } catch (e: Exception) {
            e.printStackTrace()
            DEFAULT_DATE
        }
    }
}

fun String?.urlDecode(charset: String = "utf-8"): String? {
    var ret: String? = this
    try {
        // Any exception from decoding, including a null receiver, leaves the input unchanged.
        ret = URLDecoder.decode(this, charset)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ret
}

fun String?.urlEncode(charset: String = "utf-8"): String? {
    var ret: String? = this
    try {
        ret = URLEncoder.encode(this, charset)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ret
}

fun String.showLength(size: Float): Float {
    // A fresh Paint with default typeface is used, so the width matches only text drawn with that
    // typeface at this size.
    return Paint().run {
        textSize = size
        measureText(this@showLength)
    }
}

/**
 * 以&＋url中的参数名为key，url的参数值为value,存入一个Map返回
 *     该方法直接调用URI#getQuery, 所以URL参数必须经过url encode, 否则会触发异常
 */
fun URI.parseURLParams(): Map<String, String?> {
    val paramsMap = LinkedHashMap<String, String?>()
    // Pieces are added in order; a repeated key keeps its first position in the LinkedHashMap but
    // takes the last value.
    query?.split(Pattern.compile("&"))?.forEach {
        splitQueryParameter(it)?.run {
            paramsMap[key] = value
        }
    }
    return paramsMap
}
