/*
 * Maps each feed row to a template view: the row's layout becomes its index in
 * TemplatesCollector's key order, and creation turns that index back into a key and builds the
 * view class reflectively from a Context. Both lookups rely on that key order staying the same
 * between calls.
 */
package com.baidu.upup.ui.feed

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.baidu.hatch.baseui.adapter.GenericRecyclerAdapter
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.db.table.FeedTable
import com.baidu.hatch.model.CardEntity
import com.baidu.upup.ui.templates.FeedMultiImageTemplate
import com.baidu.upup.ui.templates.FeedTemplate

import kotlin.reflect.jvm.jvmErasure

abstract class UPFeedAdapter(val list: MutableList<FeedTable>) : GenericRecyclerAdapter<FeedTable>(list) {

    abstract val context: Context

    open var ubcPage = ""

    abstract val tabId: String

    override fun getInnerViewType(position: Int): Int {
        // A position past the list gives -1; indexOf also gives -1 for a layout with no template,
        // and creation then falls back to a plain View.
        val entity = list.getOrNull(position) ?: return -1
        return TemplatesCollector.getTemplates().keys.indexOf(entity.layout)
    }

    override fun onBindInnerViewHolder(holder: RecyclerAdapter.RecyclerViewHolder, position: Int) {
        val view = holder.view
        val entity = list.getOrNull(position)
        if (view is FeedTemplate) {
            // The card's position is stamped before the template is updated with the row.
            if (entity != null) {
                (entity.data?.entity as? CardEntity)?.position = position
            }
            view.onUpdateView(entity, true)
            view.onBindView()
        }
    }

    override fun onCreateInnerViewHolder(parent: ViewGroup, viewType: Int): RecyclerAdapter.RecyclerViewHolder {
        val key = TemplatesCollector.getTemplates().keys.elementAtOrNull(viewType)
        val templateEntity = TemplatesCollector.getTemplates()[key]
        var view: View? = null

        val klass = templateEntity?.viewClass ?: View::class

        // Instantiate the template view through its single-argument (Context) constructor
        klass.constructors.forEach {
            // Only a constructor taking exactly one Context qualifies; View itself has one, so the
            // fallback class still yields a view.
            if (Context::class == it.parameters.getOrNull(0)?.type?.jvmErasure && it.parameters.size == 1) {
                try {
                    view = it.call(parent.context)
                    if (view is FeedMultiImageTemplate) {
                        (view as FeedMultiImageTemplate).ubcPage = ubcPage
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // An empty View is used if nothing was built or the call threw.
        return RecyclerAdapter.RecyclerViewHolder(view ?: View(context))
    }
}
