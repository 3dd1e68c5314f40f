/*
 * Shows one page of a challenge's posts in a RecyclerView, with tabs that switch the post ordering
 * between newest, hottest and mine. Assigning groupEntity drives the rendering: the post count,
 * the visibility of the mine tab, the loading state and the list contents are all refreshed from
 * it. Clicking a tab clears the list back to a loading placeholder and reports the new type
 * through orderTypeChangedCallback, so fetching the data is left to the caller. The view registers
 * with EventBus when it is built and only unregisters on an observed ON_DESTROY, so it has to be
 * added as a lifecycle observer.
 */
package com.baidu.upup.ui.challenge.detail.template

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.hatch.baseui.FooterView
import com.baidu.hatch.baseui.loadstate.LoadDataState
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.utils.ChallengeJoinStatusChangedEvent
import com.baidu.hatch.utils.extensions.matchParent
import com.baidu.hatch.utils.extensions.wrapContent
import com.baidu.hatch.utils.extensions.backgroundResource
import com.baidu.upup.R
import com.baidu.upup.ui.challenge.detail.adapter.ChallengeDetailGroupEntity
import com.baidu.upup.ui.challenge.detail.adapter.ChallengePostsAdapter
import com.baidu.upup.ui.publisher.CheckPostNumChangeEvent
import com.baidu.upup.ui.publisher.PublishShareSuccessEvent
import com.baidu.upup.ui.templates.views.DeleteContentEvent
import com.baidu.upup.ui.isFastClick

import kotlinx.android.synthetic.main.view_challenge_detail_post_list.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChallengeDetailPostTemp @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr), LifecycleObserver {

    /**
     * This list is handed to the adapter at construction. Its contents are changed in place, and
     * each change is followed by a notify call.
     */
    private val dataList = mutableListOf<CardEntity>()
    private var adapter: ChallengePostsAdapter? = null
    /**
     * Invoked only from triggerTypeChangeByClick. That includes the automatic switches to type 0
     * made when the mine tab is hidden and after a matching publish.
     */
    var orderTypeChangedCallback: ((type: Int) -> Unit)? = null

    /**
     * Every assignment re-renders through updateWithEntity, even when the value is unchanged. A
     * null value falls back to the loading placeholder.
     */
    var groupEntity: ChallengeDetailGroupEntity? = null
        set(value) {
            field = value
            updateWithEntity(value)
        }

    // Order types: 0 = newest, 1 = hottest, 2 = mine
    private val orderedButtons = mutableMapOf<Int, TextView?>()

    /**
     * Setting this directly only restyles the tabs. Unlike a click, it neither clears the list nor
     * fires the callback.
     */
    var selectedPostType: Int = 0
        set(value) {
            field = value
            updateOrderButtonStyle(value)
        }

    // 占位图最小高度
    var placeHolderMinHeight: Int = -1

    /**
     * Created lazily by addPageFooter and reused after that. It stays null until a first-and-last
     * page arrives or updateSinglePageFooter runs.
     */
    private var emptyFooterView: FooterView? = null

    init {
        setupView()
    }

    /**
     * Returns the list to its loading state: restores the minimum height, hides the footer and
     * empties the shared list.
     */
    private fun resetToPlaceHolder() {
        contentWrapper?.minimumHeight = placeHolderMinHeight
        contentWrapper?.requestLayout()
        post_loading_view?.setState(LoadDataState.LOADING)
        emptyFooterView?.gone()
        dataList.clear()
        adapter?.notifyDataSetChanged()
    }

    private fun setupView() {
        View.inflate(context, R.layout.view_challenge_detail_post_list, this)
        // Runs from init, so every instance registers as soon as it is constructed.
        EventBus.getDefault().register(this)
        orderedButtons[0] = btn_newest
        orderedButtons[1] = btn_hottest
        orderedButtons[2] = btn_mine
        orderedButtons.forEach { entry ->
            entry.value?.setOnClickListener {
                // Rapid repeat taps and taps on the tab that is already selected are ignored. This
                // keeps the list from being cleared and refetched for no change.
                if (isFastClick()) {
                    return@setOnClickListener
                }
                if (selectedPostType == entry.key) {
                    return@setOnClickListener
                }
                triggerTypeChangeByClick(entry.key)
            }
        }
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        post_list?.layoutManager = LinearLayoutManager(context)
        // With no item animator, notifyDataSetChanged and notifyItemChanged redraw rows without
        // change animations.
        post_list?.itemAnimator = null
        // The tips callback reads the card ID from groupEntity when it fires, not when it is
        // created. The ID is therefore null if no entity is set yet.
        adapter = ChallengePostsAdapter(dataList, null) { _, tipsValue ->
            EventBus.getDefault()
                .post(ShowStarTipsEvent(groupEntity?.challengeCardEntity?.cardID, tipsValue))
        }
        post_list?.adapter = adapter
        post_loading_view?.apply {
            mEmptyView.apply {
                this?.setTitleColor(resources.getColor(R.color.color_D7D8DD, null))
            }
            setState(LoadDataState.LOADING)
        }
    }

    /**
     * First restyles the tabs, then empties the list, and only then notifies the caller. Stale
     * posts are therefore never shown under the new tab.
     */
    internal fun triggerTypeChangeByClick(type: Int) {
        selectedPostType = type
        updateOrderButtonStyle(type)
        resetToPlaceHolder()
        orderTypeChangedCallback?.invoke(type)
    }

    /**
     * If the user is no longer joined while viewing mine, the view falls back to newest. That
     * clears the list and asks the caller to reload.
     */
    private fun updateMineTabVisibility(visible: Boolean) {
        btn_mine?.visibility = if (visible) VISIBLE else GONE
        if (!visible && selectedPostType == 2) {
            triggerTypeChangeByClick(0)
        }
    }

    private fun updateOrderButtonStyle(type: Int) {
        orderedButtons.forEach { entry ->
            if (type == entry.key) {
                entry.value?.apply {
                    setTextColor(resources.getColor(R.color.color_222222, null))
                    backgroundResource = R.drawable.bg_post_list_type_selected
                }
            } else {
                entry.value?.apply {
                    setTextColor(resources.getColor(R.color.color_9CA0AE, null))
                    background = null
                }

            }
        }
    }

    /**
     * A missing link anywhere in the chain counts as 0. For example, 0 or a null challengeInfo
     * hides the counter, while 5 shows "5".
     */
    private fun updatePostNum() {
        val postNum = groupEntity?.challengeCardEntity?.challengeInfo?.checkedPostNum ?: 0
        if (postNum <= 0) {
            tv_post_num?.visibility = View.GONE
        } else {
            tv_post_num?.visibility = View.VISIBLE
            tv_post_num?.text = postNum.toString()
        }
    }

    /**
     * There are three cases. Null posts mean still loading. An empty list shows the empty state. A
     * non-empty list replaces the data, and the header and placeholder minimum height appear only
     * on the first page.
     */
    private fun updateWithEntity(entity: ChallengeDetailGroupEntity?) {
        emptyFooterView?.visibility = View.GONE
        updatePostNum()
        val isJoined = groupEntity?.challengeCardEntity?.challengeInfo?.isJoin == true
        updateMineTabVisibility(isJoined)
        val data = entity?.posts
        if (data.isNullOrEmpty()) {
            resetToPlaceHolder()
            if (data == null) {
                post_loading_view?.setState(LoadDataState.LOADING)
            } else {
                post_loading_view?.setState(LoadDataState.EMPTY)
            }
        } else {
            post_loading_view?.setState(LoadDataState.SUCCESS)
            // entity cannot be null here, because data was read from it and is non-empty.
            if (entity!!.isFirst) {
                postsHeader?.visibility = View.VISIBLE
                contentWrapper?.minimumHeight = placeHolderMinHeight
                // A page that is both first and last gets the footer once. Later calls reuse
                // emptyFooterView.
                if (entity.isLast && emptyFooterView == null) addPageFooter()
            } else {
                postsHeader?.visibility = View.GONE
                contentWrapper?.minimumHeight = FrameLayout.LayoutParams.MATCH_PARENT
            }
            dataList.clear()
            dataList.addAll(data)
            adapter?.challengeCardEntity = groupEntity?.challengeCardEntity
            adapter?.notifyDataSetChanged()
        }
    }

    private fun addPageFooter() {
        val footerView = FooterView(context)
        footerView.empty()
        val container = LinearLayout(context)
        // The FooterView is wrapped in a container carrying RecyclerView layout params, because it
        // is added to the adapter as a footer item.
        container.layoutParams = RecyclerView.LayoutParams(matchParent, wrapContent)
        container.addView(footerView, LinearLayout.LayoutParams(matchParent, wrapContent))
        adapter?.addFooterView(container)
        emptyFooterView = footerView
    }

    fun setRecycledViewPool(viewPool: RecyclerView.RecycledViewPool) {
        post_list?.setRecycledViewPool(viewPool)
    }

    /**
     * Makes sure the footer exists, shows it, and refreshes the position footerCount +
     * dataList.size - 1. For example, 1 footer and 3 posts refresh position 3.
     */
    fun updateSinglePageFooter() {
        if (emptyFooterView == null) {
            addPageFooter()
        }
        emptyFooterView?.visibility = View.VISIBLE
        emptyFooterView?.empty()
        if (adapter != null) {
            adapter?.apply {
                val footerCount = this.footerCount
                adapter?.notifyItemChanged(footerCount + dataList.size - 1)
            }

        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroy() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Acts only when the event's challengeId matches this card's ID. It writes the new count into
     * the model before redrawing the counter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCheckPostNumChangeEvent(postNumChangeEvt: CheckPostNumChangeEvent) {
        groupEntity?.apply {
            if (challengeCardEntity !== null &&
                challengeCardEntity!!.cardID == postNumChangeEvt.challengeId
            ) {
                challengeCardEntity!!.challengeInfo?.apply {
                    checkedPostNum = postNumChangeEvt.checkedPostNum
                }
                updatePostNum()
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJoinChallengeEvent(event: ChallengeJoinStatusChangedEvent) {
        groupEntity?.apply {
            // Matches on getMainChallengeId rather than cardID, then shows or hides the mine tab
            // to match the new join status.
            if (challengeCardEntity !== null && event.challengeId == challengeCardEntity!!.getMainChallengeId()) {
                updateMineTabVisibility(event.joined)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteShareSuccessEvent(event: DeleteContentEvent) {
        // A deletion applies when the deleted card's related challenge is this card. It also
        // applies when this card is a type-1 challenge that is the related challenge's father.
        // Otherwise the method returns.
        val cardEntity = event.cardEntity ?: return
        val relatedChallenge = cardEntity.getRelatedChallenge()
        val groupEntity = groupEntity
        if (relatedChallenge != null && groupEntity != null) {
            groupEntity.challengeCardEntity?.let { challengeCardEntity ->
                // Type 1: a post of a sub-challenge also belongs to its parent challenge
                if (challengeCardEntity.challengeInfo?.challengeType == 1
                    && challengeCardEntity.cardID == relatedChallenge.challengeInfo?.fatherId
                ) {
                } else if (challengeCardEntity.cardID != relatedChallenge.cardID) {
                    return
                }
                // Only the first post with a matching cardID is removed. If that empties the first
                // page, the empty state is shown with the placeholder height.
                dataList.firstOrNull { it.cardID == cardEntity.cardID }?.let {
                    dataList.remove(it)
                    adapter?.notifyDataSetChanged()
                    if (dataList.isEmpty()
                        && this@ChallengeDetailPostTemp.groupEntity?.isFirst == true
                    ) {
                        contentWrapper?.minimumHeight = placeHolderMinHeight
                        contentWrapper?.requestLayout()
                        post_loading_view?.setState(LoadDataState.EMPTY)
                    }
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublishShareSuccessEvent(event: PublishShareSuccessEvent) {
        // Only the first page reacts. A publish to this challenge, or to a sub-challenge of a
        // type-1 card, switches to newest so the caller reloads the list.
        if (groupEntity?.isFirst == true) {
            groupEntity?.let { group ->
                group.challengeCardEntity?.let { challengeCardEntity ->
                    if ((challengeCardEntity.challengeInfo?.challengeType == 1
                                && challengeCardEntity.cardID == event.parentChallengeId)
                        || challengeCardEntity.cardID == event.challengeId
                    ) {
                        if (selectedPostType != 0) {
                            triggerTypeChangeByClick(0)
                        }
                    }
                }
            }
        }

    }

}
