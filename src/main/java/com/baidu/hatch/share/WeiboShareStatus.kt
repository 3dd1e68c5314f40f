/*
 * Holds a text status with a list of image strings, compared by value.
 */
package com.baidu.hatch.share

import java.util.ArrayList

data class WeiboShareStatus(
        val status: String,
        val images: ArrayList<String>
)
