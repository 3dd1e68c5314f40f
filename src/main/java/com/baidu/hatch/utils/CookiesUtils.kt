/*
 * Copies the WebView cookies stored for .baidu.com onto another domain through Android's
 * CookieManager. The sync first expires every cookie already on the target. It then parses the
 * source string into name/value pairs, escaping characters not allowed in HTTP headers, and sets
 * each pair before flushing to storage.
 */
package com.baidu.hatch.utils

import android.text.TextUtils
import android.webkit.CookieManager
import okhttp3.internal.delimiterOffset
import okhttp3.internal.trimSubstring

/**
 * A missing source cookie string returns before anything is cleared. Any later exception is
 * printed and swallowed, so a failed sync can leave the domain partly cleared or partly copied
 * without telling the caller.
 */
fun syncBaiduCookiesToDomain(domain: String) {
    try {
        val cookiesStr = CookieManager.getInstance().getCookie(".baidu.com") ?: return
        // 先清理domain上已有的cookies
        clearCookies(domain)
        splitCookiesFromFullCookieString(cookiesStr)?.forEach {
            CookieManager.getInstance().setCookie(domain,"${it.first}=${it.second}")
        }
        CookieManager.getInstance().flush()
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

/**
 * 说明：清除domain上的所有cookie
 */
fun clearCookies(domain: String?) {
    domain ?: return
    val cookieManager = CookieManager.getInstance()
    val cookie = cookieManager.getCookie(domain) ?: return
    cookie.split(";".toRegex())
        .toTypedArray().forEach {
            val cookieName = it.split("=".toRegex())
                .toTypedArray()[0].trim { c -> c <= ' ' }//清理cookie时只需cookie name
            // Deletion works by setting an empty value that expires at the Unix epoch; only the
            // name from each pair is kept.
            cookieManager.setCookie(domain, "$cookieName=; expires=Thu, 1 Jan 1970 00:00:00 UTC;")
        }
}

private fun encodeIllegalInfo(headInfo: String?): String {
    headInfo ?: return ""

    //将不合法字符过滤
    val sb = StringBuilder()
    val len = headInfo.length
    for (i in 0 until len) {
        val c = headInfo[i]
        //http请求头合法字符范围
        if (c.code in 32..126) { //参照ASCII码表
            sb.append(c)
        } else { //非法则转换为Unicode
            val hex = String.format("\\u%04x", c.code)
            sb.append(hex) //输出示例：\u007f
        }
    }
    return sb.toString()
}


/**
 * Walks the string one ';'-separated segment at a time. okhttp's delimiterOffset returns the end
 * bound when the character is absent, so a segment without '=' gets an empty value. Example: a=1;
 * b="x"; c yields (a,1), (b,x), (c,""). Segments whose name is empty, such as those from ";;", are
 * dropped, and null input returns null.
 */
fun splitCookiesFromFullCookieString(cookie:String?): List<Pair<String,String>>?{
    if(cookie == null) return null
    val result = mutableListOf<Pair<String,String>>()
    val limit = cookie.length
    var pos = 0
    while (pos < limit) {
        val pairEnd: Int = cookie.delimiterOffset(';', pos, limit)
        val equalsSign: Int = cookie.delimiterOffset('=', pos, pairEnd)
        val name: String = cookie.trimSubstring(pos, equalsSign)
        var value: String = if (equalsSign < pairEnd) cookie.trimSubstring(equalsSign + 1, pairEnd) else ""

        // If the value is message-quoted, strip the quotes.
        if (value.startsWith("\"") && value.endsWith("\"")) {
            value = value.substring(1, value.length - 1)
        }

        val filterName = encodeIllegalInfo(name)
        val filterValue = encodeIllegalInfo(value)
        if(!TextUtils.isEmpty(filterName)){
            result.add(filterName to filterValue)
        }
        pos = pairEnd + 1
    }
    return result
}

/**
 * Plain wrappers that expose okhttp's internal String extensions with the string as the first
 * argument.
 */
fun delimiterOffset(cookie: String, pos: Int, limit: Int, c: Char): Int {
    return cookie.delimiterOffset(c, pos, limit)
}


fun trimSubstring(cookie: String, pos: Int, equalsSign: Int): String {
    return cookie.trimSubstring(pos, equalsSign)
}
