/*
 * Base view for feed cells. The constructor inflates the layout, lets the function bar use this
 * view as its like icon container, and registers with EventBus and the host activity's lifecycle.
 * It then sets default layout params and calls the doInitialize hook. Binding goes through
 * onUpdateView, which stores the FeedTable (also handed to recHelper) and its CardEntity. Like
 * events with a matching card id update the like state, and the EventBus registration is removed
 * when the activity is destroyed.
 */
package com.baidu.upup.ui.templates

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.baidu.hatch.db.table.FeedTable
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.utils.extensions.getActivity
import com.baidu.upup.ui.feed.FunctionBarLikeEvent
import com.baidu.upup.ui.templates.views.FeedFunctionBar
import com.baidu.yoopu.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class FeedTemplate : FrameLayout, View.OnClickListener, LifecycleObserver {

    var cardEntity: CardEntity? = null
    var feedTable: FeedTable? = null
        set(value) {
            field = value
            // Keeps the exposure helper pointed at the same table.
            recHelper.feedTable = value
        }
    /**
     * Lazy, so the helper is created on first use with whatever table is set at that moment.
     */
    val recHelper: FeedTplRecHelper by lazy { FeedTplRecHelper(feedTable) }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Runs during construction, before any subclass property initializers, so getLayoutId and
        // doInitialize overrides must not depend on subclass fields.
        setupViews()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onActivityDestroy() {
        EventBus.getDefault().unregister(this)
    }

    open fun getDefaultOrientation(): Int = LinearLayout.VERTICAL

    abstract fun getLayoutId(): Int

    open fun onBindView() {
    }

    open fun doInitialize() {

    }

    private fun setupViews() {
        // 初始化页面元素
        View.inflate(context, getLayoutId(), this)
        // 初始化点赞相关信息
        findViewById<FeedFunctionBar>(R.id.function_bar)?.apply {
            getLikeIconContainer = { this@FeedTemplate }
        }
        EventBus.getDefault().register(this)
        (getActivity() as? ComponentActivity)?.apply {
            this.lifecycle?.addObserver(this@FeedTemplate)
        }

        // Default size for the cell: match parent width, wrap content height. Subclasses may
        // replace it after construction.
        val defaultParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams = defaultParams
        doInitialize()
        // A tap on the cell calls onItemClickCallback, which does nothing here.
        setOnClickListener {
            onItemClickCallback()
        }
    }

    override fun onClick(v: View?) {}

    /**
     * update view from feed data
     * @param itemData FeedTable
     * @param isFromFeed Boolean
     */
    open fun onUpdateView(itemData: FeedTable?, isFromFeed: Boolean = false) {
        feedTable = itemData
        // The cast gives null when the stored entity is not a CardEntity.
        cardEntity = itemData?.data?.entity as? CardEntity
    }

    open fun onItemClickCallback() {}

    /**
     * 更新点赞状态
     */
    open fun updateLikeStatusFromEvent(isLike: Boolean, currentLikeCount: Int) {
        cardEntity?.isLike = isLike
        cardEntity?.likeNum = currentLikeCount
    }

    //监听点赞事件，卡片id一致时更新点赞状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeEvent(event: FunctionBarLikeEvent?) {
        // A null event, or one for a different card, is ignored.
        if (event != null && event.cardId == cardEntity?.cardID) {
            updateLikeStatusFromEvent(event.isLiked, event.currentLikeNum)
        }
    }
}
