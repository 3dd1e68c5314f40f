/*
 * Mode values for RateLayout; any value but RATE_MODE_WH derives width from height.
 */
package com.baidu.upup.ui.utils

const val RATE_MODE_WH = 0

const val RATE_MODE_HW = 1
