/*
 * Builds JSON payloads for analytics events and passes them to UPUbcUtils.mInstance.ubcManager.
 * Every payload shares top-level page, type, value, from and source fields, and card data is
 * nested under "ext" as id, cardId, type and pos plus the card's own ext object. The click,
 * interaction and query senders each emit one "clk" event, while the display sender packs many
 * cards into an "item" array. The flow starters open a "duration" flow and wrap it in RDCFlow
 * together with its payload. When ubcManager is null, nothing is sent and no flow is returned.
 */
@file:JvmName("FeedRDCUtilKt")

package com.baidu.upup.core.rdc

import com.baidu.hatch.model.CardEntity
import com.baidu.upup.core.ubc.UPUbcUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

private const val KEY_NID = "id"

private const val KEY_CARD_ID = "cardId"

private const val KEY_POS = "pos"

private const val KEY_GR_EXT = "gr_ext"


private const val KEY_ITEM = "item"


private const val KEY_TARGET_UID = "target_uid"


private const val KEY_QUERY = "query"



/**
 * putOpt skips null values, so a null source leaves the "source" key out. Any exception while
 * building or sending is swallowed, so reporting never throws to the caller.
 */
fun sendClkRDCEvent(eventID: String, page: String, value: String, ext: ClkEventExt, from: String?, source: String?) {
    try {
        UPUbcUtils.mInstance.ubcManager?.onEvent(eventID, JSONObject()
                .putOpt("page", page)
                .putOpt("type", "clk")
                .putOpt("value", value)
                .putOpt("from", "yoopu")
                .putOpt("source", source)
                .putOpt("ext", JSONObject().putOpt(KEY_NID, ext.nid)
                        .putOpt(KEY_CARD_ID, ext.cardID)
                        .putOpt("type", ext.cardType)
                        .putOpt(KEY_POS,ext.pos)
                        .putOpt("ext",ext.ext)))
    } catch (e: Exception) {
    }
}


/**
 * Reports one display on the detail page under event 2866. It falls back to empty ids and position
 * -1 when the entity or its fields are null.
 */
fun sendDetailDisplayRDCEvent(entity: CardEntity?){
    val nid = entity?.nid ?: ""
    val cardID = entity?.cardID ?: ""
    // For a null entity or a null cardType, this gives the text "null" rather than an empty
    // string.
    val cardType = entity?.cardType.toString()
    val pos = entity?.position ?:-1
    sendDisplayRDCEvent("2866","detail","", arrayListOf(DisplayResItem(nid,cardID,cardType,pos)),null,null)
}

fun sendDisplayRDCEvent(eventID:String,page:String,value:String,resList:List<DisplayResItem>,from:String?,source:String?){

    try {
       val ob =  JSONObject()
            .putOpt("page", page)
            .putOpt("type", "display")
            .putOpt("value", value)
            .putOpt("from", "yoopu")
            .putOpt("source", source)
        // The result has the shape ext = {"item": [{id, cardId, type, pos, ext}, ...]}, and an
        // empty resList still sends an empty array.
        val obList = JSONObject()
        val true_ob_list = JSONArray()
        for(obOne in resList){
            true_ob_list.put(
                JSONObject().putOpt(KEY_NID,obOne.nid)
                .putOpt(KEY_CARD_ID,obOne.cardID)
                .putOpt("type",obOne.cardType)
                .putOpt("pos",obOne.pos)
                    .putOpt("ext",obOne.ext)
            )


        }

       ob.putOpt("ext",obList.putOpt(
           KEY_ITEM, true_ob_list))
        UPUbcUtils.mInstance.ubcManager?.onEvent(eventID, ob)
    }catch (e:java.lang.Exception){}
}

/**
 * Uses the same envelope as sendClkRDCEvent, with target_uid added among the card fields.
 */
fun sendInteractRDCEvent(eventID: String,page: String,value: String,ext: InteractEventExt,from: String?,source: String?) {
    try {
        UPUbcUtils.mInstance.ubcManager?.onEvent(eventID, JSONObject()
                .putOpt("page", page)
                .putOpt("type", "clk")
                .putOpt("value", value)
                .putOpt("from", "yoopu")
                .putOpt("source", source)
                .putOpt("ext",JSONObject()
                        .putOpt(KEY_NID, ext.nid)
                        .putOpt(KEY_CARD_ID, ext.cardID)
                        .putOpt("type", ext.cardType)
                        .putOpt(KEY_TARGET_UID,ext.targetUID)
                        .putOpt(KEY_POS,ext.pos)
                        .putOpt("ext",ext.ext)))
    } catch (e: Exception) {
    }
}


/**
 * Here ext holds only the query string.
 */
fun sendQueryRDCEvent(eventID:String,page:String,value:String,query:String,from:String?,source:String?){
    try {
        UPUbcUtils.mInstance.ubcManager?.onEvent(eventID, JSONObject()
                .putOpt("page", page)
                .putOpt("type", "clk")
                .putOpt("value", value)
                .putOpt("from", "yoopu")
                .putOpt("source", source)
                .putOpt("ext",JSONObject().putOpt(KEY_QUERY,query)))
    }catch (e:java.lang.Exception){}

}



fun startDetailRDCFlow(entity: CardEntity?):RDCFlow?{
    val nid = entity?.nid ?: ""
    val cardID = entity?.cardID ?: ""
    val pos = entity?.position ?:-1
    return startRDCFlow("2867","detail","", FlowEventExt(nid,cardID,pos),null,null)

}

/**
 * Returns null when ubcManager is null or beginFlow returns null. Otherwise the flow is paired
 * with the same payload object it was started with.
 */
fun startRDCFlow(eventID:String,page:String,value:String,ext:FlowEventExt,from:String?,source:String?):RDCFlow?{
    var ob =  JSONObject()
    try{
        ob.putOpt("from", "yoopu")
            .putOpt("page",page)
            .putOpt("source",source)
            .putOpt("type","duration")
            .putOpt("value",value)
            .putOpt("ext", JSONObject()
                .putOpt(KEY_NID,ext.nid)
                .putOpt(KEY_CARD_ID,ext.cardID)
                .putOpt(KEY_POS,ext.pos)
                .putOpt("ext",ext.ext))
    }catch(e: JSONException){}
    val f = UPUbcUtils.mInstance.ubcManager?.beginFlow(eventID, ob)
    var realF:RDCFlow ?= null
    f?.let {
        realF =  RDCFlow(it,ob)
    }
    return realF
}
