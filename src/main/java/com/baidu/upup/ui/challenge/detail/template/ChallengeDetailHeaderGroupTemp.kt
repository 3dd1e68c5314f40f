/*
 * Header that inflates one layout and passes the same card to its basic info, child challenge and
 * comment list children. During setup it adds the author bar's follow button as an observer of the
 * host lifecycle, but only when the context is a ComponentActivity. The two public view fields are
 * set once at setup and are not updated afterwards.
 */
package com.baidu.upup.ui.challenge.detail.template

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import com.baidu.hatch.model.CardEntity
import com.baidu.upup.R
import com.baidu.upup.ui.templates.views.DetailAuthorBarView

/**
 * 挑战详情页头部模版
 */
class ChallengeDetailHeaderGroupTemp : LinearLayout {
    var tempBasicInfoView: ChallengeDetailBasicInfoView? = null
    var tempCommentListView: ChallengeDetailCommentListView? = null

    var cardEntity: CardEntity? = null
        set(value) {
            field = value
            // Every assignment, including null, is passed on to all three children.
            updateData()
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int)
            : super(context, attributeSet, defStyleAttr) {
        setupView()
    }

    private fun setupView() {
        View.inflate(context, R.layout.view_challenge_detail_temp_header, this)

        findViewById<ChallengeDetailBasicInfoView>(R.id.temp_basic_info)?.run {
            // Inside run, findViewById searches only within the basic info view.
            findViewById<DetailAuthorBarView>(R.id.detailAuthorBar)
                ?.followButton?.let { (this@ChallengeDetailHeaderGroupTemp.context as? ComponentActivity)?.lifecycle?.addObserver(it) }
        }

        tempBasicInfoView = findViewById(R.id.temp_basic_info)
        tempCommentListView = findViewById(R.id.temp_comment)
    }

    private fun updateData() {
        // basic info
        findViewById<ChallengeDetailBasicInfoView>(R.id.temp_basic_info)?.cardEntity = cardEntity

        // child list
        findViewById<ChallengeDetailChildListView>(R.id.temp_child_challenge)?.cardEntity = cardEntity

        // comment list
        findViewById<ChallengeDetailCommentListView>(R.id.temp_comment)?.cardEntity = cardEntity
    }

    /**
     * Only the author bar is refreshed, and the stored cardEntity is not changed.
     */
    fun updateAuthorBar(cardEntity: CardEntity?) {
        findViewById<ChallengeDetailBasicInfoView>(R.id.temp_basic_info)?.updateAuthorBar(cardEntity)
    }
}
