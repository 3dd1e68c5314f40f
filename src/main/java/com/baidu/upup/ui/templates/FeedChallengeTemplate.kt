/*
 * Binds a challenge card by first running the multi-image base binding for author, content,
 * function bar, title and media. It then adds a horizontal list of related child cards and a count
 * label, but only when challengeType is 1. For every other type, and for a null challengeInfo,
 * both views are hidden again, since a recycled cell may still show them from an earlier bind.
 */
package com.baidu.upup.ui.templates

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.hatch.baseui.RecyclerViewFixed
import com.baidu.hatch.model.CardEntity
import com.baidu.upup.R
import com.baidu.upup.ui.templates.adapter.FeedChildChallengeAdapter

/**
 * Description: 圈子-帖子列表.圈子场景
 *
 */
class FeedChallengeTemplate : FeedMultiImageTemplate {

    constructor(context: Context) : super(context)

    override fun getLayoutId(): Int {
        // This layout has to provide child_challenges and tag_child_number. Every lookup uses ?.,
        // so if either id is missing, that step is skipped without an error.
        return R.layout.template_feed_challenge_item
    }

    /**
     * update view from feed data
     * @param entity CardEntity
     */
    override fun updateWithCardEntity(entity: CardEntity?) {
        // The base bind runs first so that cardEntity and the shared views are set before the
        // child-challenge parts are added.
        super.updateWithCardEntity(entity)
        val isVisible = entity?.challengeInfo?.challengeType == 1
        if (isVisible) {
            findViewById<RecyclerViewFixed>(R.id.child_challenges)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tag_child_number)?.visibility = View.VISIBLE
            // The count falls back to 0 when relatedCards is null; with three related cards, the
            // format argument is 3.
            findViewById<TextView>(R.id.tag_child_number)?.text = resources.getString(
                    R.string.feed_challenge_total_child_number,
                    entity?.challengeInfo?.relatedCards?.size ?: 0)
            initChildChallenges(entity)
        } else {
            findViewById<RecyclerViewFixed>(R.id.child_challenges)?.visibility = View.GONE
            findViewById<TextView>(R.id.tag_child_number)?.visibility = View.GONE
        }
    }

    /**
     * Runs on every bind with challengeType 1, so the horizontal layout manager and the adapter
     * are rebuilt each time; the adapter is cleared when relatedCards is null.
     */
    private fun initChildChallenges(entity: CardEntity?) {
        findViewById<RecyclerViewFixed>(R.id.child_challenges)?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        entity?.let {
            val challengeInfo = it.challengeInfo
            challengeInfo?.let {
                val cards = it.relatedCards
                // An adapter left over from a previous bind is dropped when this card has no
                // related cards.
                if (cards == null) findViewById<RecyclerViewFixed>(R.id.child_challenges)?.adapter = null
                cards?.let {
                    findViewById<RecyclerViewFixed>(R.id.child_challenges)?.adapter = FeedChildChallengeAdapter(it)
                    findViewById<RecyclerViewFixed>(R.id.child_challenges)?.adapter?.notifyDataSetChanged()
                }
            }
        }

    }
}
