/*
 * Shows the picked images as a horizontal strip with a next button, and keeps the strip scrolled
 * to a useful item. Callers set currentSelectedItem and imageList. Each setter copies the value
 * into the one ImageListAdapter, rebinds every row and calls scrollToFixedPosition. Each row is a
 * BottomListImageItemView, and all rows share one click listener, which scrolls and then passes
 * the tapped row's pos to onImageItemClickCallback. preCount carries state between scroll calls so
 * that growth of the list can be detected.
 */
package com.baidu.yimei.publisher.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.hatch.baseui.HorizontalRecyclerView
import com.baidu.searchbox.publisher.base.ImageStruct
import com.baidu.yimei.lib.publisher.R

/**
 * 底部图片列表控件。
 */
class AlbumImageBottomListView : LinearLayout {

    var currentSelectedItem: ImageStruct? = null
        set(value) {
            field = value
            // The adapter keeps its own reference, so this copy decides which row gets the
            // selection mask on the next bind.
            adapter?.currentSelectedItem = value
            adapter?.notifyDataSetChanged()
            scrollToFixedPosition()
        }

    var imageList: List<ImageStruct>? = null
        set(value) {
            field = value
            // An empty list hides the whole view only while showList is true, and a non-empty list
            // leaves visibility as it is.
            if (value?.size == 0 && showList) {
                visibility = View.GONE
            }
            adapter?.imageList = imageList
            adapter?.notifyDataSetChanged()
            scrollToFixedPosition()
        }

    var onImageItemClickCallback: ((pos: Int) -> Unit)? = null
    var onNextButtonClick: (() -> Unit)? = null

    private var adapter: ImageListAdapter? = null

    /**
     * List size recorded by the previous scrollToFixedPosition call, compared with the new size to
     * tell whether images were added.
     */
    private var preCount = 0

    var canDel: Boolean = true
    var showList: Boolean = true

    class ImageListAdapter(
        private val context: Context,
        private val canDel: Boolean,
        var currentSelectedItem: ImageStruct?,
        var imageList: List<ImageStruct>?,
        private var onImageItemClickListener: OnClickListener?
    ) : RecyclerView.Adapter<ViewHolder>() {

        override fun getItemCount() = imageList?.size ?: 0

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.v.imageUrl = imageList?.get(position)
            // Rows whose ImageStruct equals currentSelectedItem show the mask, and every other row
            // has it cleared.
            holder.v.isSelectedFlag = holder.v.imageUrl == currentSelectedItem
            holder.v.pos = position
            holder.v.setOnClickListener(onImageItemClickListener)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v = BottomListImageItemView(context).apply {
                // canDel is copied when the row view is created, so every row built by this
                // adapter uses the adapter's constructor value.
                this.canDel = this@ImageListAdapter.canDel
            }
            return ViewHolder(v)
        }
    }

    class ViewHolder(val v: BottomListImageItemView) : RecyclerView.ViewHolder(v)

    private val onImageItemClickListener: OnClickListener = object : OnClickListener {
        override fun onClick(v: View?) {

            scrollToFixedPosition()

            // The cast relies on this listener being attached only to BottomListImageItemView rows
            // in onBindViewHolder, and pos is the adapter position stored at bind time.
            onImageItemClickCallback?.invoke((v as BottomListImageItemView).pos)

        }

    }

    /**
     * 有新增图片时滚动到末尾，否则滚动到当前选中的图片
     */
    private fun scrollToFixedPosition() {

        imageList?.let {

            // Example: with preCount 3, a new list of 5 scrolls to position 4. A later list of 5
            // or 4 scrolls to the selected item instead, and nothing moves when the selection is
            // not in the list (index -1).
            if (preCount < it.size) {

                findViewById<HorizontalRecyclerView?>(R.id.recyclerview)?.smoothScrollToPosition(it.size - 1)

            } else {

                imageList?.indexOf(currentSelectedItem)?.let { index ->

                    if (index >= 0) {
                        findViewById<HorizontalRecyclerView?>(R.id.recyclerview)?.smoothScrollToPosition(index)
                    }

                }

            }

            preCount = it.size

        }

    }

    constructor(context: Context?) : super(context) {
        setupViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setupViews()
    }

    private fun setupViews() {

        inflate(context, R.layout.view_publisher_album_image_bottom_list, this)

        context.let {

            val layoutManager = LinearLayoutManager(it).apply { orientation = LinearLayoutManager.HORIZONTAL }
            findViewById<HorizontalRecyclerView?>(R.id.recyclerview)?.layoutManager = layoutManager
            // This runs inside the constructor, so canDel still holds its initial value, and
            // currentSelectedItem and imageList are still null.
            adapter = ImageListAdapter(it, canDel, currentSelectedItem, imageList, onImageItemClickListener)
            findViewById<HorizontalRecyclerView?>(R.id.recyclerview)?.adapter = adapter
            findViewById<HorizontalRecyclerView?>(R.id.recyclerview)?.setHasFixedSize(true)
            findViewById<HorizontalRecyclerView?>(R.id.recyclerview)?.setItemViewCacheSize(10)

        }

        scrollToFixedPosition()

        findViewById<ImageView?>(R.id.btn_next)?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                onNextButtonClick?.invoke()
            }

        })

    }

}
