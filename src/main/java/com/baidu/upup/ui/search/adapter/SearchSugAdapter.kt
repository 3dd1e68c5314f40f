/*
 * Lists search suggestions for the current input. Each literal occurrence of the stored keyword
 * inside a suggestion is tinted grey, and the tapped suggestion's full text is passed to
 * onOnItemClickCallback. setData replaces the list, clear empties it, and setKeyWord stores the
 * keyword and redraws. Highlighting is computed at bind time from whatever keyword is stored at
 * that moment, so data and keyword may be set in either order.
 */
package com.baidu.upup.ui.search.adapter

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.hatch.model.SearchHotQueryEntity
import com.baidu.upup.R
import java.util.regex.Pattern

class SearchSugAdapter(
    private var context: Context?,
    private var sugDataList: MutableList<SearchHotQueryEntity>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onOnItemClickCallback: ((String?) -> Unit)? = null
    /**
     * Keeps its last non-empty value, because setKeyWord ignores null or empty input instead of
     * clearing it.
     */
    private var keyWord: String? = null

    override fun getItemCount(): Int {
        return sugDataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SearchSugViewHolder) {
            val entity = sugDataList.getOrNull(position)
            if (sugDataList.size > 0) {
                // A suggestion with a null hotQuery shows no text.
                holder.textView.text = entity?.hotQuery?.let { highLight(it, keyWord) }
            }
            holder.itemView.setOnClickListener {
                onOnItemClickCallback?.invoke(entity?.hotQuery)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // As with the other adapters, rows can only be created while context is non-null.
        val layoutInflater = LayoutInflater.from(context!!)
        return SearchSugViewHolder(layoutInflater.inflate(R.layout.search_sug_item_layout, parent, false))
    }

    class SearchSugViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var textView: TextView = view.findViewById<TextView>(R.id.search_sug_text)
    }

    fun setData(list: MutableList<SearchHotQueryEntity>?) {
        sugDataList.clear()
        list?.let {
            sugDataList.addAll(it)
        }
        notifyDataSetChanged()
    }

    fun clear() {
        sugDataList.clear()
        notifyDataSetChanged()
    }

    fun setKeyWord(keyWord: String?) {
        if (!TextUtils.isEmpty(keyWord)) {
            this.keyWord = keyWord
            notifyDataSetChanged()
        }
    }

    /**
     * find() resumes after the previous match, so matches never overlap. For example, "cat
     * catalog" with keyword "cat" gets spans at 0–3 and 4–7, while "aaa" with keyword "aa" gets
     * only 0–2. Empty content or an empty keyword returns the text unstyled.
     */
    private fun highLight(content: String, keyword: String?): SpannableString {
        val spannableString = SpannableString(content)
        if (!content.isNullOrEmpty() && !keyword.isNullOrEmpty()) {
            // keyword is matched literally, not as a regular expression
            Pattern.compile(Pattern.quote(keyword)).matcher(content).also {
                while (it.find()) {
                    // A new span is made for each match, because setting the same span object
                    // again would move it instead of adding a second range.
                    val colorSpan = ForegroundColorSpan(
                        Color.parseColor(
                            "#979797"
                        )
                    )
                    spannableString.setSpan(colorSpan, it.start(), it.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        return spannableString
    }

}
