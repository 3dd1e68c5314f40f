/*
 * Builds a share sheet through its Builder, which collects the action list and the listener and
 * hands both to the private constructor. All views are wired once in init. The constructor is
 * private, so Builder is the only way to create the sheet. A list that was never set gives an
 * empty row, and a listener that was never set makes item clicks do nothing.
 */
package com.baidu.hatch.share

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 分享面板：一行列出 actionTypes（按给定顺序，图标 + 标题，每项的 view id 即其菜单 id），
 * 点击某项把面板和菜单 id 交给 itemClickListener（是否关闭面板由它决定），点"取消"关闭面板。
 */
class ShareBottomSheetDialog private constructor(
    context: Context,
    actionTypes: List<ActionType>,
    itemClickListener: OnItemClickListener?
) : BottomSheetDialog(context) {

    init {
        // The root is inflated without a parent and installed by setContentView only after every
        // item and listener is wired.
        val contentView = View.inflate(context, R.layout.layout_share_bottom_sheet_dialog, null)
        val items = contentView.findViewById<LinearLayout>(R.id.share_items)
        for (actionType in actionTypes) {
            val item = LayoutInflater.from(context)
                .inflate(R.layout.item_share_bottom_sheet, items, false) as TextView
            // Two action types with the same id produce two views with that id, and the listener
            // cannot tell them apart.
            item.id = actionType.id
            item.text = actionType.title
            // The icon goes in the top compound-drawable slot, so it sits above the title.
            item.setCompoundDrawablesWithIntrinsicBounds(0, actionType.dreableRes, 0, 0)
            // `this` here is the dialog, so the listener receives the sheet itself and can dismiss
            // it.
            item.setOnClickListener { itemClickListener?.onItemClick(this, actionType.id) }
            items.addView(item)
        }
        contentView.findViewById<View>(R.id.cancel).setOnClickListener { dismiss() }
        setContentView(contentView)
    }

    class Builder(private val context: Context) {
        private var actionTypes: List<ActionType> = emptyList()
        private var itemClickListener: OnItemClickListener? = null

        fun actionType(actionTypes: List<ActionType>): Builder {
            this.actionTypes = actionTypes
            return this
        }

        fun itemClickListener(itemClickListener: OnItemClickListener): Builder {
            this.itemClickListener = itemClickListener
            return this
        }

        fun build(): ShareBottomSheetDialog {
            return ShareBottomSheetDialog(context, actionTypes, itemClickListener)
        }
    }
}
