/*
 * Reads fields from a JSON message payload and opens the page its "schema" field points to. The
 * query helpers each parse the whole string again and return null when the key is absent.
 * startPageDispatch first makes sure the main activity is running. It then turns the schema into
 * an intent and hands it to parseSchemeIntentData.
 */
package com.baidu.upup.ui.message

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.baidu.hatch.utils.ActivityStack
import com.baidu.upup.MainActivity
import com.baidu.upup.ui.startMainActivity
import com.baidu.upup.ui.utils.parseSchemeIntentData
import org.json.JSONObject
import java.net.URISyntaxException

/**
 * Gives the key's value as a string, or null when the key is absent or info is not valid JSON.
 */
private fun queryParam(info: String, key: String): String? {
    return try {
        val jObj = JSONObject(info)
        if (!jObj.has(key)) {
            null
        } else {
            jObj.optString(key)
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * A missing key gives null, but unparsable info gives 0: "{}" yields null while "abc" yields 0.
 */
fun queryParamInt(info: String, key: String): Int? {
    return try {
        val jObj = JSONObject(info)
        if (!jObj.has(key)) {
            null
        } else {
            jObj.optInt(key)
        }
    } catch (e: Exception) {
        0
    }
}

/**
 * Same null-versus-0L split as queryParamInt, for long values.
 */
fun queryParamLong(info: String, key: String): Long? {
    return try {
        val jObj = JSONObject(info)
        if (!jObj.has(key)) {
            null
        } else {
            jObj.optLong(key)
        }
    } catch (e: Exception) {
        0L
    }
}

fun startPageDispatch(ctx: Context?, info: String?, gotoMainPage: Boolean, title: String?) {
    if (ctx == null || info == null) {
        return
    }

    val pageType = queryParamInt(info, "page_type")
    val schema = queryParam(info, "schema")

    // The main activity is started whenever it is absent from the stack, even if the schema later
    // turns out to be empty or malformed.
    if (!ActivityStack.existActivity(MainActivity::class)) {
        ctx.startMainActivity()
    }

    if (TextUtils.isEmpty(schema)) return

    if (!TextUtils.isEmpty(schema)) {
        val intent = try {
            // A malformed schema ends dispatch quietly, with no page opened beyond the main
            // activity.
            Intent.parseUri(schema, Intent.URI_INTENT_SCHEME)
        } catch (e: URISyntaxException) {
            return
        }
        // Clearing the component and selector stops the URI from naming an explicit target class,
        // so the intent is resolved only by its action, data and categories.
        intent.component = null
        intent.selector = null
        ctx.parseSchemeIntentData(intent)
    }

}
