/*
 * Carries cardType, nid, cardID, targetUID and pos; each instance without ext gets its own new
 * JSON with an empty gr_ext.
 */
package com.baidu.upup.core.rdc

import org.json.JSONObject

data class InteractEventExt(val cardType:String ,val nid: String, val cardID: String, val targetUID: String, val pos: Int, val ext: JSONObject = JSONObject().putOpt("gr_ext", JSONObject()))
