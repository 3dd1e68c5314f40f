/*
 * Shows tag search results for the current keywords in a vertical list and passes a tapped tag to
 * TagSelectManager. Setting currentKeywords makes the list visible and calls search. search
 * cancels any pending task and schedules a new request, whose results go back to the main loop and
 * are shown only if the keywords are still current. showSearchResult rebuilds tagsData, which the
 * inner adapter reads directly, and adds a temporary entry named after the keywords when nothing
 * matched. The list hides itself when the keywords are cleared or when a tapped tag is accepted.
 */
package com.baidu.upup.ui.publisher.createchallenge.tag

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.hatch.baseui.DividerItemDecoration
import com.baidu.hatch.model.ChallengeTagEntity
import com.baidu.hatch.utils.async.CommonTask
import com.baidu.hatch.utils.async.cancelTask
import com.baidu.hatch.utils.async.dispatchMainLoopWork
import com.baidu.hatch.utils.async.dispatchSerialWork
import com.baidu.hatch.utils.extensions.backgroundColor
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.leftPadding
import com.baidu.hatch.utils.extensions.opaque
import com.baidu.hatch.utils.extensions.setHighlightKeyword
import com.baidu.hatch.utils.extensions.singleLine
import com.baidu.hatch.utils.extensions.textColor
import com.baidu.upup.R
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.reqSearchTagList

class TagSearchList : RecyclerView , View.OnClickListener{

    // search
    private val tagsData = mutableListOf<ChallengeTagEntity>()

    /**
     * No lock is taken, so the adapter is first built in setupViews during construction and must
     * be reached from one thread.
     */
    private val tagsListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        TagListAdapter()
    }

    /**
     * search task
     */
    private var currentSearchTask : CommonTask? = null

    /**
     * search keywords
     */
    var currentKeywords : String? = null
        set(value) {
            // The field is stored before search runs so search reads the new value. Setting ""
            // still shows the list briefly, then search calls showSearchResult(null, null), which
            // hides it again.
            field = value
            visibility = View.VISIBLE
            search()
        }

    /**
     * The entity comes from the row's tag set in onBindViewHolder. The list stays open when
     * onTagSelect refuses the tag, for example a duplicate or a fourth tag.
     */
    override fun onClick(view: View?) {
        val data = view?.getTag() as? ChallengeTagEntity
        data?.let {
            if (TagSelectManager.onTagSelect(it)) {
                visibility = View.GONE
            }
        }
    }

    private fun search() {
        currentSearchTask.cancelTask()
        // Null or empty keywords clear the rows and, through showSearchResult's last check, hide
        // the list.
        if (currentKeywords == null || currentKeywords!!.isEmpty()) {
            showSearchResult(null, null)
            return
        }

        val keywords = currentKeywords ?: return

        // The local keywords value is captured so a later response can be compared with
        // currentKeywords. 500 is passed as the task's second argument.
        currentSearchTask = dispatchSerialWork(
            {
                // Whitespace-only input such as "  " has a trimmed length of 0, so no request is
                // sent and only a temporary row named "  " is shown.
                if (TextUtils.getTrimmedLength(keywords) > 0) {
                    UPHttpRequestUtility.reqSearchTagList(
                        keywords,
                        {
                            // Results are tagged with the keywords captured when the task was
                            // scheduled and dropped if those keywords are no longer current. The
                            // failure callback does nothing, so the previous rows stay.
                            val list = it?.list
                            dispatchMainLoopWork {
                                if (keywords == currentKeywords) {
                                    showSearchResult(keywords, list)
                                }
                            }
                        },
                        {

                        }
                    )
                } else {
                    // This runs inside the scheduled task, but the list update still reaches the
                    // main loop because showSearchResult posts its work there.
                    showSearchResult(keywords, null)
                }
            }, 500
        )
    }

    constructor(context: Context) : super(context) {
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        setupViews()
    }

    /**
     * White background, vertical layout, no overscroll glow, and a drawable divider between rows.
     */
    private fun setupViews() {
        backgroundColor = Color.WHITE
        val linear = LinearLayoutManager(context)
        layoutManager = linear
        adapter = tagsListAdapter
        overScrollMode = OVER_SCROLL_NEVER
        addItemDecoration(
            DividerItemDecoration(
                context, RecyclerView.VERTICAL,
                resources.getDrawable(R.drawable.tag_search_divider_drawable),
                0, true
            )
        )
    }

    /**
     * Cases: (null, null) empties and hides the list; ("abc", empty or null) shows one temporary
     * "abc" row; ("abc", hits) shows the hits only.
     */
    internal fun showSearchResult(keywords : String?, result : List<ChallengeTagEntity>?) {
        dispatchMainLoopWork {
            tagsData.clear()
            result?.let {
                tagsData.addAll(it)
            }
            // The temporary entry gives the user a row for a tag that has not been found yet.
            if (tagsData.isEmpty() && keywords != null && keywords.isNotEmpty()) {
                tagsData.add(
                    ChallengeTagEntity().also {
                        it.name = keywords
                        it.isTemp = true
                    }
                )
            }
            tagsListAdapter.notifyDataSetChanged()
            // Hiding needs both empty keywords and a null result, so a search with no hits keeps
            // the list visible with its temporary row.
            if ((keywords == null || keywords.isEmpty()) && result == null) {
                visibility = View.GONE
            }
        }
    }

    inner class TagListAdapter : RecyclerView.Adapter<TagListViewHolder>() {
        override fun getItemCount(): Int = tagsData.size

        override fun onBindViewHolder(holder: TagListViewHolder, position: Int) {
            // Guards against a position beyond tagsData when the data changed before the bind.
            val bean = tagsData.getOrNull(position) ?: return

            // A holder builds its create-new label once and appends it after the title. Because
            // holders are recycled between temporary and real rows, the label is shown or hidden
            // on every bind.
            if (bean.isTemp) {
                if (holder.createNew == null) {
                    holder.createNew = createCreateNewView().also {
                        holder.parentLayout?.run {
                            addView(it, LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT).also {
                                it.marginStart = 10.dp2px()
                            })
                        }
                    }
                }
                holder.createNew?.visibility = View.VISIBLE
            } else {
                holder.createNew?.visibility = View.GONE
            }

            // Highlighting uses currentKeywords at bind time, not the keywords the shown results
            // were searched with.
            holder.title?.setHighlightKeyword(
                currentKeywords,
                bean.name,
                0X222222.opaque,
                true
            )

            // onClick reads this tag to find the tapped entity.
            holder.parentLayout?.tag = bean
        }

        /**
         * Builds a 55dp-high horizontal row with a "#" mark and a title. The title's weight of 1
         * takes the remaining width, so a long name ends in an ellipsis before the create-new
         * label.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagListViewHolder {
            val tagTitle = TextView(parent.context).also {
                it.textColor = 0X222222.opaque
                it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                it.text = "#"
                it.includeFontPadding = false
                it.singleLine = true
                it.maxLines = 1
                it.ellipsize = TextUtils.TruncateAt.END
            }

            return TagListViewHolder(
                LinearLayout(parent.context).also {
                    it.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        55.dp2px()
                    )
                    it.orientation = LinearLayout.HORIZONTAL
                    it.gravity = Gravity.CENTER_VERTICAL

                    it.leftPadding = 15.dp2px()

                    val tagIcon = TextView(parent.context).also {textView->
                        textView.textColor = 0X222222.opaque
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                        textView.text = "#"
                        textView.includeFontPadding = false
                    }

                    it.addView(tagIcon)

                    it.addView(tagTitle, LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).also {
                        it.marginStart = 12.dp2px()
                        it.weight = 1f
                    })

                    // The whole row is clickable and routes to the outer class's onClick.
                    it.setOnClickListener(this@TagSearchList)
                }
            ).also {
                // The title is attached after construction; parentLayout is set in the holder's
                // init.
                it.title = tagTitle
            }
        }

        /**
         * A smaller grey label, created only for rows whose entity is temporary.
         */
        private fun createCreateNewView() = TextView(context).also {
            it.textColor = 0X9CA0AE.opaque
            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            it.includeFontPadding = false
            it.text = "创建新标签"
        }
    }

    class TagListViewHolder(v : View) : RecyclerView.ViewHolder(v) {
        var createNew : TextView? = null

        var parentLayout : LinearLayout?

        var title: TextView? = null

        init {
            // onCreateViewHolder always passes a LinearLayout, so this cast yields the row itself.
            parentLayout = (v as? LinearLayout)
        }
    }


}
