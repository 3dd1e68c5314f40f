// Stand-in for the maker's passport SDK utilities (com.baidu.sapi2.utils, not served by any registry).
package com.baidu.sapi2.utils

import android.content.Context
import java.util.UUID

object SapiUtils {
    /** This install's client id (cuid): made once and kept in the "sapi_account" preferences. */
    @JvmStatic
    fun getClientId(context: Context): String {
        val prefs = context.getSharedPreferences("sapi_account", Context.MODE_PRIVATE)
        return prefs.getString("cuid", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("cuid", it).apply()
        }
    }
}
