/*
 * Constant strings shared by the package: device type and order source.
 */
package com.baidu.hatch.utils

const val DEVICE_TYPE = "Android"


const val ORDER_SOURCE = "123"
