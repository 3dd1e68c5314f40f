package com.baidu.upup.core.rdc

import org.json.JSONObject

/**
 * Description: upup数据展现rdc item item，用于多个卡片在同页面展现上报
 */

data class DisplayResItem(val nid: String, val cardID: String, val cardType: String, val pos: Int, val ext: JSONObject = JSONObject().putOpt("gr_ext", JSONObject()))
