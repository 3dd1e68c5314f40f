/*
 * Shows the saved search history as a list of single-line keyword rows, and reports the tapped
 * row's keyword through onOnItemClickCallback. The adapter only reads historyDataList and never
 * changes it. Whoever owns that list must change it and then call the adapter's notify methods for
 * the rows to update.
 */
package com.baidu.upup.ui.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.hatch.model.SearchHistoryEntity
import com.baidu.upup.R

private const val SEARCH_HISTORY_MAX_LENGTH = 10

class SearchHistoryAdapter(
    private var context: Context?,
    private val historyDataList: MutableList<SearchHistoryEntity>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The callback gets the keyword that was bound to the row. It gets null when the row's entity
     * or its keyword is null.
     */
    var onOnItemClickCallback: ((String?) -> Unit)? = null

    override fun getItemCount(): Int {
        return historyDataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SearchHistoryViewHolder) {
            val entity = historyDataList.getOrNull(position)
            if (historyDataList.size > 0) {
                holder.textView.text = entity?.keyword
            }
            holder.itemView.setOnClickListener {
                onOnItemClickCallback?.invoke(entity?.keyword)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A context is required here: the !! throws if the adapter was built with a null context,
        // or if context became null before rows were created.
        val layoutInflater = LayoutInflater.from(context!!)
        return SearchHistoryViewHolder(layoutInflater.inflate(R.layout.search_history_item_layout, parent, false))
    }

    class SearchHistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var textView: TextView = view.findViewById<TextView>(R.id.search_history_text)
    }

}
