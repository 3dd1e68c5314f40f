/*
 * Holds the start-record delay in milliseconds and turns a card into the JSON string used as the
 * ext field of click events.
 */
package com.baidu.upup.core.ubc

import com.baidu.hatch.model.CardEntity
import org.json.JSONObject

const val APP_START_DELAY: Long = 1000


fun CardEntity.ubcExt() =
    JSONObject().also {
        try {
            it.putOpt("card_id", this.cardID)
            it.putOpt("type", this.contentType)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }.toString()
