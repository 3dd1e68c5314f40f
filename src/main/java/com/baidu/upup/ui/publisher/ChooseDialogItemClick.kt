/*
 * Wraps an item callback for AlbumGroupPopWindow: each pick goes to the callback if there is one,
 * and the popup is dismissed afterward even when the callback is null.
 */
package com.baidu.upup.ui.publisher

import com.baidu.searchbox.ugc.model.ImageGroup
import com.baidu.upup.ui.publisher.views.AlbumGroupPopWindow

class ChooseDialogItemClick(
    val onItemClickCallback: ((Int, ImageGroup) -> Unit)?,
    val popWindow: AlbumGroupPopWindow
) :
    (Int, ImageGroup) -> Unit {
    override fun invoke(position: Int, imageGroup: ImageGroup) {
        onItemClickCallback?.invoke(position, imageGroup)
        popWindow.dismiss()
    }
}
