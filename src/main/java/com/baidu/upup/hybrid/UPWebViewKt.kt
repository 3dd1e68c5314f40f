/*
 * Integer result codes, plus CHOOSE_PHOTO_REQ, the request code that
 * UPWebViewActivity.onActivityResult matches for photo results.
 */
package com.baidu.upup.hybrid

const val CODE_SUCCESS : Int = 0
const val CODE_NO_SUCH_METHOD : Int = 1
const val CODE_PARAMS_NULL: Int = 2
const val CODE_PARAMS_INVALID: Int = 3
const val CODE_PAGE_NOT_FOUND : Int = 4
const val CHOOSE_PHOTO_REQ  = 1000
