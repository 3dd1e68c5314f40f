/*
 * Feed template for a focused challenge card that reuses the multi-image template and adds a
 * horizontal list of child challenges. Each bind calls the parent bind first, then shows the child
 * list only for challenge type 1 and gives it a fresh adapter built from relatedCards.
 */
package com.baidu.upup.ui.templates

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.hatch.baseui.UPImageView
import com.baidu.hatch.model.CardEntity
import com.baidu.upup.R
import com.baidu.upup.ui.templates.adapter.FeedChildChallengeAdapter
import com.baidu.upup.ui.templates.views.DetailAuthorBarView

class FocusChallengeTemplate @JvmOverloads constructor(context: Context) : FeedMultiImageTemplate(context) {
    override fun getLayoutId(): Int {
        return R.layout.template_focus_challenge_item
    }

    override val needIndent = true
    /**
     * The mute button is found in this template's own layout and handed to the parent through this
     * override.
     */
    override val replacedMuteBtn: ImageView? = findViewById<UPImageView>(R.id.btn_mute)

    override fun updateWithCardEntity(feed: CardEntity?) {
        super.updateWithCardEntity(feed)
        // challenge type 1 carries child challenges
        if (feed?.challengeInfo?.challengeType == 1) {
            findViewById<RecyclerView>(R.id.child_challenges)?.visibility = View.VISIBLE
            initChildChallenges(feed)
        } else {
            findViewById<RecyclerView>(R.id.child_challenges)?.visibility = View.GONE
        }
    }

    override fun doInitialize() {
        super.doInitialize()
        // Follow status in the author bar is turned off once, when the view is initialized.
        findViewById<DetailAuthorBarView>(R.id.author_bar)?.showFollowStatus = false
    }

    private fun initChildChallenges(feed: CardEntity?) {
        // A new layout manager is set on every bind, not just once at initialization.
        findViewById<RecyclerView>(R.id.child_challenges)?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // When relatedCards is null, the adapter from the previous bind is cleared so the list
        // shows nothing.
        feed?.challengeInfo?.relatedCards?.let { cards ->
            findViewById<RecyclerView>(R.id.child_challenges)?.let {
                // Each bind builds a new adapter, so the list's scroll state and items are not
                // kept between cards.
                it.adapter = FeedChildChallengeAdapter(cards)
                it.adapter?.notifyDataSetChanged()
            }
        } ?: run {
            findViewById<RecyclerView>(R.id.child_challenges)?.adapter = null
        }
    }
}
