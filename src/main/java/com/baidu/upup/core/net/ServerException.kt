package com.baidu.upup.core.net

/*******
 * Description : 后台接口写死的错误码
data {
    "errno": 0,
    "errmsg": "",
    "status": null,
    "tipmsg": ""
}
 */
data class ServerException(var errno: Int ,var errmsg:String, var tipmsg:String): Exception(errmsg) {

}
