/*
 * Binds a list of DraftEntity rows into DraftTemplate item views and passes edit and select clicks
 * back to the caller. selectMode and selectList decide how each row is drawn. This adapter never
 * changes selectList itself, so the caller must update it and rebind for a selection change to
 * appear.
 */
package com.baidu.upup.ui.publisher.draft

import android.content.Context
import android.view.ViewGroup
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.db.table.DraftEntity
import com.baidu.upup.ui.templates.DraftTemplate

class DraftAdapter(
    var data: List<DraftEntity>,
    var selectList: List<DraftEntity>,
    var context: Context
) :
    RecyclerAdapter() {
    var onEditClickCallback: ((DraftEntity) -> Unit)? = null
    var onSelectClickCallBack: ((select: Boolean, draftEntity: DraftEntity) -> Unit)? =
        null
    /**
     * Changing the mode rebinds every row so that all templates switch between the normal and the
     * selection display together.
     */
    var selectMode: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    private var needResetSelect = false
    override fun getInnerItemCount(): Int {
        return data.size
    }

    override fun onBindInnerViewHolder(holder: RecyclerViewHolder, position: Int) {
        (holder.itemView as? DraftTemplate)?.apply {
            isSelectMode = selectMode
            // Selection is read from selectList at bind time using contains.
            isSelect = selectList.contains(data[position])
            draftEntity = data[position]
            // The edit callback fires only when the template passes a non-null entity.
            onEditClick = { entity -> entity?.let { onEditClickCallback?.invoke(it) } }
            // The entity is taken from data at the bound position, together with the new selected
            // state reported by the template.
            onSelectClick = {
                onSelectClickCallBack?.invoke(it, data[position])
            }

        }
    }

    override fun onCreateInnerViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return RecyclerViewHolder(DraftTemplate(parent.context))
    }

    override fun getInnerViewType(position: Int): Int {
        return 0
    }
}
