/*
 * Callback receiving the bottom sheet dialog and the clicked menu item's id.
 */
package com.baidu.hatch.share

import com.google.android.material.bottomsheet.BottomSheetDialog

interface OnItemClickListener {
    fun onItemClick(dialog: BottomSheetDialog, menuId:Int)
}
