/*
 * One process-wide instance holds two channel strings: the one from the installed package's
 * manifest meta-data, and the first one ever seen, which is stored in SharedPreferences and read
 * back from then on.
 */
package com.baidu.hatch

import android.content.Context
import android.content.pm.PackageManager

/**
 * 渠道号：newChannelId 是当前安装包的渠道（清单 application 下 meta-data "channel"，没有则 DEFAULT_CHANNEL），
 * channelID 是首次安装时的渠道，第一次读取时存下，之后升级也不变。
 */
class MarketChannelHelper private constructor(context: Context) {

    val newChannelId: String = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get(META_CHANNEL)?.toString() ?: DEFAULT_CHANNEL
    } catch (e: PackageManager.NameNotFoundException) {
        DEFAULT_CHANNEL
    }

    val channelID: String

    init {
        val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        // Writes only when nothing is stored yet, so a later package with another manifest channel
        // keeps the first value; apply() saves in the background.
        channelID = sp.getString(KEY_FIRST_CHANNEL, null)
            ?: newChannelId.also { sp.edit().putString(KEY_FIRST_CHANNEL, it).apply() }
    }

    companion object {
        private const val META_CHANNEL = "channel"
        private const val DEFAULT_CHANNEL = "official"
        private const val SP_NAME = "market_channel"
        private const val KEY_FIRST_CHANNEL = "first_channel"

        @Volatile
        private var instance: MarketChannelHelper? = null

        @JvmStatic
        fun getInstance(context: Context): MarketChannelHelper = instance ?: synchronized(this) {
            instance ?: MarketChannelHelper(context.applicationContext).also { instance = it }
        }
    }
}
