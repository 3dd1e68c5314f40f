/*
 * Bottom sheet listing report reasons in a RecyclerView, with a cancel button. The reasons default
 * to the R.array.reports strings. onCreate inflates the content first, then widens the window to
 * screen width at the bottom, expands the sheet and sets the peek height to the measured content
 * height. Tapping a row calls the ReportItemClickListener with its position, its text and a flag,
 * then dismisses the sheet.
 */
package com.baidu.hatch.share

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.baidu.hatch.baseui.DividerItemDecoration
import com.baidu.hatch.utils.extensions.screenWidth
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * reports can be overridden, and its order fixes the positions passed to the listener.
 */
class ReportBottomSheetDailog(
    context: Context, var itemClickListener: ReportItemClickListener,
    var reports: Array<String> = context.resources.getStringArray(R.array.reports)
) :
    BottomSheetDialog(context) {

    private lateinit var mContentView: View

    private fun initView() {
        mContentView = View.inflate(context, R.layout.layout_report_bottom_sheet_dialog, null)
        val recyclerView = mContentView.findViewById<RecyclerView>(R.id.recyclerview)
        // Attaching the view here gives mContentView the parent that is made transparent below.
        // Before this call the parent is null and the cast would fail.
        setContentView(mContentView)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = ReportAdapter(reports, itemClickListener)
        context.apply {
            val drawable = resources.getDrawable(R.drawable.divider_drawable)
            val divider =
                DividerItemDecoration(this, 1, drawable, 0)
            recyclerView.addItemDecoration(divider)
        }
        (mContentView.parent as View).setBackgroundColor(Color.TRANSPARENT)
        mContentView.findViewById<View>(R.id.cancel)
            .setOnClickListener { dismiss() }
    }

    /**
     * Resize the BottomSheetDialog
     */
    private fun resizeBehavior() {

        // The width is the screen width, the height fills the parent and the sheet is anchored to
        // the bottom.
        val params = window!!.attributes
        params.width = screenWidth
        params.height = ViewGroup.LayoutParams.MATCH_PARENT

        window!!.setGravity(Gravity.BOTTOM)
        window!!.attributes = params

        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        /* We now need to make the height of BottomSheetDialog according to the height of mContentView. */
        mContentView.measure(0, 0)
        behavior.peekHeight = mContentView.measuredHeight
    }


    /**
     * initView must run before resizeBehavior, because reading mContentView earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initView()
        super.onCreate(savedInstanceState)
        resizeBehavior()
    }

    inner class ReportAdapter(
        private val reports: Array<String>,
        val mListener: ReportItemClickListener
    ) : RecyclerView.Adapter<ReportViewHolder>() {

        override fun getItemCount(): Int {
            return reports.size
        }

        override fun onBindViewHolder(reportViewHolder: ReportViewHolder, i: Int) {
            val item = reports[i]
            reportViewHolder.text.text = item
            reportViewHolder.itemView.setOnClickListener {
                // The flag is true only for the row whose text equals the fixed feedback label. A
                // custom reports array without that string never sets it.
                mListener.onItemClick(i, item, "其他问题，点击反馈" == item)
                dismiss()
            }
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ReportViewHolder {
            val view = LayoutInflater.from(viewGroup.context).inflate(
                R.layout.item_report_bottom_sheet, viewGroup, false
            )

            return ReportViewHolder(view)
        }
    }
}
