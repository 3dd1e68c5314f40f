/*
 * Rebuilds its chips from TagSelectManager.selectedTags when attached and on each
 * OnChallengeTagSelectEvent, delivered on the main thread. A chip's click only calls
 * TagSelectManager.onTagDelete and does not remove the chip here, so the row changes when the next
 * event arrives and refresh runs again.
 */
package com.baidu.upup.ui.publisher.createchallenge.tag

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import com.baidu.upup.R
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The tags picked for a challenge, wrapped over lines. A tap on a tag removes it; the list
 * follows every pick or removal while it is attached.
 */
class TagSelectedList : FlexboxLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        // Chips that do not fit go onto a new line rather than being squeezed into one row.
        flexWrap = FlexWrap.WRAP
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration pairs with the unregister in onDetachedFromWindow, so events reach the view
        // only while it is attached.
        EventBus.getDefault().register(this)
        // Refreshing on attach picks up changes made while detached, when no events were received.
        refresh()
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTagChanged(event: OnChallengeTagSelectEvent) {
        refresh()
    }

    private fun refresh() {
        removeAllViews()
        // toList() copies the tags first, so a change to selectedTags during the loop does not
        // disturb the iteration.
        TagSelectManager.selectedTags.toList().forEach { tag ->
            val view = LayoutInflater.from(context)
                .inflate(R.layout.view_challenge_tag_selected, this, false) as TextView
            view.text = "# ${tag.name} ×"
            view.setOnClickListener { TagSelectManager.onTagDelete(tag) }
            addView(view)
        }
    }
}
