package com.baidu.hatch.share

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

/**
 * One row of ReportBottomSheetDailog: the report reason text.
 */
class ReportViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val text: TextView = itemView.findViewById(R.id.text)
}
