/*
 * Renders a ranked hot-query list, where each row shows its 1-based rank in a badge and the query
 * text, and forwards taps to onOnItemClickCallback. setData replaces the contents of hotDataList
 * and redraws everything. The badge font is loaded once and applied when each holder is created.
 * The badge color and drawable are chosen per position on every bind, because holders are
 * recycled.
 */
package com.baidu.upup.ui.search.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.baidu.hatch.model.SearchHotQueryEntity
import com.baidu.upup.R

class SearchHotAdapter(private var context: Context, private val hotDataList: MutableList<SearchHotQueryEntity>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Loaded from the app assets on first access and then shared by every holder this adapter
     * creates.
     */
    private val indexTf: Typeface by lazy {
        Typeface.createFromAsset(context.assets, "fonts/DIN-Condensed-Bold-Min.ttf")
    }

    var onOnItemClickCallback: ((String?) -> Unit)? = null

    override fun getItemCount(): Int {
        return hotDataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SearchHotViewHolder) {
            val entity = hotDataList.getOrNull(position)
            holder.textView.text = entity?.hotQuery
            // Ranks start at 1, so position 0 shows "1" and position 9 shows "10".
            holder.indexView.text = (position + 1).toString()
            holder.indexView.setTextColor(holder.itemView.resources.run {
                // Only position 2, the third rank, gets color_222222 for its badge text; every
                // other position gets white.
                if (position == 2) {
                    getColor(R.color.color_222222)
                } else {
                    Color.WHITE
                }
            })
            // Positions 0, 1 and 2 each get their own badge, and all later positions share the
            // normal one. Both the background and the text color are reset on every bind, so a
            // recycled row never keeps a previous rank's look.
            holder.indexView.background = holder.itemView.resources.run {
                when (position) {
                    0 -> {
                        ResourcesCompat.getDrawable(this, R.mipmap.tag_hot_search_1st, null)
                    }
                    1 -> {
                        ResourcesCompat.getDrawable(this, R.mipmap.tag_hot_search_2nd, null)
                    }
                    2 -> {
                        ResourcesCompat.getDrawable(this, R.mipmap.tag_hot_search_3rd, null)
                    }
                    else -> {
                        ResourcesCompat.getDrawable(this, R.mipmap.tag_hot_search_normal, null)
                    }
                }
            }
            holder.itemView.setOnClickListener {
                onOnItemClickCallback?.invoke(entity?.hotQuery)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val holder = SearchHotViewHolder(layoutInflater.inflate(R.layout.search_hot_item_layout, parent, false))
        holder.indexView.typeface = indexTf
        return holder
    }

    class SearchHotViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var textView: TextView = view.findViewById<TextView>(R.id.search_hot_text)
        var indexView: TextView = view.findViewById<TextView>(R.id.search_hot_index)
    }

    /**
     * A null list leaves the adapter empty. Otherwise the elements are copied into hotDataList,
     * and the whole list is redrawn.
     */
    fun setData(list: MutableList<SearchHotQueryEntity>?) {
        hotDataList.clear()
        list?.let {
            hotDataList.addAll(it)
        }
        notifyDataSetChanged()
    }

}
