/*
 * Click-event card data; each new instance defaults ext to its own {"gr_ext":{}} object.
 */
package com.baidu.upup.core.rdc

import org.json.JSONObject

data class ClkEventExt(val cardType: String, val nid: String, val cardID: String, val pos: Int, val ext: JSONObject = JSONObject().putOpt("gr_ext", JSONObject()))
