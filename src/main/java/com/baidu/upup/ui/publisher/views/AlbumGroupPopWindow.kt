/*
 * Full-width popup that lists ImageGroup entries in a vertical RecyclerView and passes the chosen
 * row to its owner. The list is handed to AlbumListAdapter once, when the popup is built.
 */
package com.baidu.upup.ui.publisher.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.searchbox.ugc.model.ImageGroup
import com.baidu.upup.R
import com.baidu.upup.ui.publisher.adapter.AlbumListAdapter
import kotlinx.android.synthetic.main.popwindow_album_group.view.*

class AlbumGroupPopWindow(private val context: Context, private val mList: ArrayList<ImageGroup>) : PopupWindow(context) {

    // Gets the row index and its group; clicks are dropped while it is null.
    var onItemClickCallback: ((Int, ImageGroup) -> Unit)? = null

    init {
        initView()
    }

    private fun initView() {
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.isOutsideTouchable = false
        // Focusable, so the popup takes input focus while it is shown.
        this.isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        val view = LayoutInflater.from(context)
                .inflate(R.layout.popwindow_album_group, null, false)
        contentView = view
        view.recycler_view.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        view.recycler_view.adapter = AlbumListAdapter(mList).apply {
            // The lambda reads the popup's property on every click, so a callback set after
            // construction still gets clicks.
            onItemClickCallback = {
                i, g ->  this@AlbumGroupPopWindow.onItemClickCallback?.invoke(i, g)
            }
        }
    }
}
