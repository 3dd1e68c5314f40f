/*
 * Shows the post's picture paths as a horizontal strip of 80dp square items, followed by an add
 * item while fewer than MAX_IMAGE_COUNT paths are held. imageList is the only state: setImageList
 * replaces it, the adapter reads it to count and bind items, and the ItemTouchHelper swaps its
 * entries during a drag. Taps, deletes and add presses do not change the list here; they go to the
 * owner's callbacks with the item's index. When a drag ends, every item is rebound and a copy of
 * the reordered list is reported.
 */
package com.baidu.upup.ui.publisher.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.upup.R

import java.util.Collections

/**
 * Gap to the left of every item except the first; internal, so other code in the module can use
 * it.
 */
internal val ITEM_MARGIN = dp2px(6)
/**
 * Wider left gap before the first item only.
 */
private val FIRST_MARGIN = dp2px(15)

/**
 * Scale used while an item is dragged; clearView sets it back to 1.
 */
private const val LONG_PRESS_SCALE_VALUE = 1.1f

/**
 * Most pictures a post takes; the add button shows while fewer are in the list.
 */
private const val MAX_IMAGE_COUNT = 9

/**
 * Horizontal row of the pictures picked for a post, ending in an add button while there is room.
 * A tap on a picture previews it, its delete button removes it, a long press lets it be dragged
 * to a new place; the owner is told of each through the callbacks.
 */
class PhotoGridView : FrameLayout {

    constructor(context: Context) : super(context) {
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupViews()
    }

    /**
     * Picture paths in display order; the adapter position equal to its size is the add item.
     */
    private val imageList = ArrayList<String>()

    private var onAddButtonClickCallback: (() -> Unit)? = null
    private var onPhotoItemRemoveCallback: ((Int) -> Unit)? = null
    private var onPhotoItemClickCallback: ((Int) -> Unit)? = null
    private var onPhotoPositionChangeCallback: ((List<String>) -> Unit)? = null

    private lateinit var recyclerView: RecyclerView

    /**
     * Adapter positions match imageList indices, with at most one extra slot after them for the
     * add item.
     */
    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = PostPhotoListItemView(parent.context)
            val size = dp2px(80)
            itemView.layoutParams = RecyclerView.LayoutParams(size, size)
            // The item reports its own indexInList, so an item must be rebound after a reorder for
            // these callbacks to get the right index.
            itemView.onItemClickCallback = { isAdd, index ->
                if (isAdd) onAddButtonClickCallback?.invoke() else onPhotoItemClickCallback?.invoke(index)
            }
            itemView.onDelClickCallback = { index -> onPhotoItemRemoveCallback?.invoke(index) }
            return object : RecyclerView.ViewHolder(itemView) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemView = holder.itemView as PostPhotoListItemView
            itemView.indexInList = position
            // Only position imageList.size can be past the end, because getItemCount adds at most
            // one slot.
            itemView.isAddButton = position >= imageList.size
            if (position < imageList.size) {
                itemView.imageUrl = imageList[position]
            }
        }

        override fun getItemCount(): Int {
            // For example, 3 paths give 4 items with the last one as add, 9 paths give 9 items and
            // no add, and 0 paths give only the add item.
            return if (imageList.size < MAX_IMAGE_COUNT) imageList.size + 1 else imageList.size
        }
    }

    private fun setupViews() {
        inflate(context, R.layout.view_publisher_photo_grid_view, this)
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Only the left side is offset, so space comes before the first item and between
                // items, with none after the last.
                outRect.left = if (parent.getChildAdapterPosition(view) == 0) FIRST_MARGIN else ITEM_MARGIN
            }
        })
        // Drags go left and right along the strip; the swipe flags are 0, so swiping is off and
        // onSwiped does nothing.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0) {

            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                // The add button stays where it is.
                return if (viewHolder.adapterPosition >= imageList.size) 0
                else super.getMovementFlags(recyclerView, viewHolder)
            }

            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                                target: RecyclerView.ViewHolder): Boolean {
                val from = viewHolder.adapterPosition
                val to = target.adapterPosition
                // Refusing the add item as a target keeps it last, so a drag stops at the last
                // picture.
                if (to >= imageList.size) return false
                // Each onMove step swaps neighbours, so dragging from 0 to 2 runs as swaps 0↔1 and
                // then 1↔2.
                Collections.swap(imageList, from, to)
                adapter.notifyItemMoved(from, to)
                return true
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                // Grows the item only when a drag starts; the idle state comes with a null holder,
                // and clearView undoes the scale.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    viewHolder?.itemView?.scaleX = LONG_PRESS_SCALE_VALUE
                    viewHolder?.itemView?.scaleY = LONG_PRESS_SCALE_VALUE
                }
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                viewHolder.itemView.scaleX = 1f
                viewHolder.itemView.scaleY = 1f
                // Items keep their old indexInList until rebound.
                adapter.notifyDataSetChanged()
                // Runs after every drag, even one that moved nothing; the owner gets a new
                // ArrayList, so changes to it do not reach imageList.
                onPhotoPositionChangeCallback?.invoke(ArrayList(imageList))
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }
        }).attachToRecyclerView(recyclerView)
    }

    /**
     * Replaces the whole list and rebinds all items, which also refreshes each item's index.
     */
    fun setImageList(list: List<String>) {
        imageList.clear()
        imageList.addAll(list)
        adapter.notifyDataSetChanged()
    }

    fun setOnAddButtonClickCallback(callback: (() -> Unit)?) {
        onAddButtonClickCallback = callback
    }

    fun setOnPhotoItemRemoveCallback(callback: ((Int) -> Unit)?) {
        onPhotoItemRemoveCallback = callback
    }

    fun setOnPhotoItemClickCallback(callback: ((Int) -> Unit)?) {
        onPhotoItemClickCallback = callback
    }

    fun setOnPhotoPositionChangeCallback(callback: ((List<String>) -> Unit)?) {
        onPhotoPositionChangeCallback = callback
    }
}
