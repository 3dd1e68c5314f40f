/*
 * Assigning cardEntity redraws the list at once: the setter calls updateChildren, which reads
 * challengeInfo.relatedCards, puts their count into tvTitle and hands them to a new
 * ChildChallengeAdapter. The shorter constructors chain to the three-argument one, which inflates
 * the layout and sets the layout manager a single time.
 */
package com.baidu.upup.ui.challenge.detail.template

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.hatch.model.CardEntity
import com.baidu.upup.R
import com.baidu.upup.ui.challenge.detail.adapter.ChildChallengeAdapter
import com.baidu.upup.ui.utils.redirectDetailByCard

/**
 * 挑战详情头部的子挑战列表：卡片的 relatedCards 为空时隐藏，点击子挑战进入其详情
 */
class ChallengeDetailChildListView : LinearLayout {
    var cardEntity: CardEntity? = null
        set(value) {
            field = value
            // Runs on every assignment, so even re-setting the same entity builds a fresh adapter.
            updateChildren()
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int)
            : super(context, attributeSet, defStyleAttr) {
        orientation = VERTICAL
        View.inflate(context, R.layout.view_challenge_detail_child_list, this)
        findViewById<RecyclerView>(R.id.recyclerview)?.layoutManager = LinearLayoutManager(context)
    }

    private fun updateChildren() {
        val children = cardEntity?.challengeInfo?.relatedCards
        // A null entity or a null challengeInfo counts as empty; GONE also gives up the space the
        // view took.
        if (children.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvTitle)?.text =
            resources.getString(R.string.challenge_detail_child_title, children.size)
        findViewById<RecyclerView>(R.id.recyclerview)?.adapter = ChildChallengeAdapter(children) { _, card ->
            context.redirectDetailByCard(card)
        }
    }
}
