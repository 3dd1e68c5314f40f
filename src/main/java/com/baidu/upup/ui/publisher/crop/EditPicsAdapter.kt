/*
 * Shows a list of local image files as thumbnails and lets the user pick one or remove any while
 * at least one picture remains. clickIndex holds the selected position: binding shows the mask
 * view only on that item, and both click handlers update it. Each change is reported through
 * picClickCallback, then the whole list is rebound.
 */
package com.baidu.upup.ui.publisher.crop

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.upup.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import java.io.File

class EditPicsAdapter(var context: Context, var picList: ArrayList<String>) : RecyclerAdapter() {
    /**
     * Index into picList of the highlighted picture, starting at the first one; it is adjusted on
     * removal so that it keeps pointing at the same picture where possible.
     */
    private var clickIndex: Int = 0
    /**
     * Receives the previous and the new selected index; after a removal both arguments are the
     * adjusted index.
     */
    var picClickCallback: ((oldIndex: Int, newIndex: Int) -> Unit)? = null
    override fun getInnerItemCount(): Int {
        return picList.size
    }

    override fun onBindInnerViewHolder(holder: RecyclerViewHolder, position: Int) {
        if (holder is PicItemHolder && position < itemCount) {
            holder.updatePicItem(picList.getOrNull(position) ?: "", position)
            holder.picView?.setOnClickListener {
                // Tapping the picture that is already selected fires neither the callback nor a
                // rebind.
                if (clickIndex != position) {
                    val oldIndex = clickIndex
                    clickIndex = position
                    picClickCallback?.invoke(oldIndex, position)
                    notifyDataSetChanged()
                }
            }
            holder.closeIv?.setOnClickListener {
                // The last remaining picture cannot be removed; a toast is shown instead.
                if (picList.size > 1) {
                    picList.removeAt(position)
                    // Example: with four pictures and clickIndex 2, removing position 0 shifts the
                    // selection to 1, which is the same picture. Removing position 2 itself moves
                    // the selection to 0.
                    if (position == clickIndex) {
                        clickIndex = 0
                    } else if (position < clickIndex) {
                        clickIndex--
                    }
                    picClickCallback?.invoke(clickIndex, clickIndex)
                    // A full rebind is needed because every listener captured its bind-time
                    // position, and those positions are stale once an item is removed.
                    notifyDataSetChanged()
                } else {
                    UniversalToast.makeText(it.context, R.string.publisher_diary_check_image_min).showToast()
                }
            }
        }
    }

    override fun onCreateInnerViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.edit_pics_item_layout, parent, false)
        return PicItemHolder(view)
    }

    override fun getInnerViewType(position: Int): Int {
        return 0
    }

    inner class PicItemHolder(view: View) : RecyclerViewHolder(view) {
        var picView: SimpleDraweeView? = view.findViewById(R.id.pic_view)
        var picMask: View? = view.findViewById(R.id.pic_mask)
        var closeIv: ImageView? = view.findViewById(R.id.close)
        fun updatePicItem(picPath: String, position: Int) {
            // Decoding is resized to 81dp square, so each thumbnail is not loaded at full
            // resolution.
            val request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(File(picPath)))
                .setResizeOptions(ResizeOptions(81.dp2px(), 81.dp2px()))
                .build()
            // Passing the old controller lets Fresco reuse it when the holder is recycled.
            val controller = Fresco.newDraweeControllerBuilder().setOldController(picView?.controller)
                .setImageRequest(request).build()
            picView?.controller = controller
            if (position == clickIndex) {
                picMask?.visibility = View.VISIBLE
            } else {
                picMask?.visibility = View.INVISIBLE
            }
        }
    }
}
