/*
 * Callback from ReportBottomSheetDailog rows with the tapped position, its text and the
 * feedback-label flag.
 */
package com.baidu.hatch.share

interface ReportItemClickListener {
    fun onItemClick(position: Int, report: String, ufo: Boolean)
}
