/*
 * Shows one linked child challenge as a list row, with its title, description, rounded cover, a
 * two-digit index and a "checked" stamp. Assigning cardEntity redraws all content from the entity.
 * The view registers with the default EventBus as soon as it is constructed. It unregisters when a
 * lifecycle it observes reaches ON_DESTROY. A publish-success event for this card's challenge
 * switches the stamp on directly, without re-reading the entity.
 */
package com.baidu.upup.ui.challenge.detail.template

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.UPBOSSuffixType
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.screenWidth
import com.baidu.hatch.utils.extensions.setEmotionText
import com.baidu.hatch.utils.extensions.showLength
import com.baidu.upup.COMMON_IMAGE_PLACEHOLDER_DRAWABLE
import com.baidu.upup.R
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.ui.publisher.PublishShareSuccessEvent

import java.text.DecimalFormat

import kotlinx.android.synthetic.main.view_child_challenge_card_item.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * desc   : 关联挑战列表视频
 */

class ChildChallengeCardItem @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), LifecycleObserver {

    /**
     * Width left for the title row: screen width minus 136 dp, fixed at construction.
     */
    private val maxTitleLength = screenWidth - 100.dp2px() - 36.dp2px()

    var cardEntity: CardEntity? = null
        set(value) {
            field = value
            updateInfo()
        }

    var index: Int = 0
        set(value) {
            field = value
            // Pads to two digits, so 3 shows as "03" and 12 as "12".
            tag_index?.text = DecimalFormat("00").format(value)
        }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onActivityDestroy() {
        EventBus.getDefault().unregister(this)
    }

    init {
        setupView()
    }

    private fun setupView() {
        inflate(context, R.layout.view_child_challenge_card_item, this)
        EventBus.getDefault().register(this)
    }

    private fun updateInfo() {
        val content = cardEntity?.challengeTitle ?: ""
        tv_title?.text = content
        // A title whose showLength at size 14 exceeds the available width leaves the description
        // one line; a shorter title allows two.
        tv_content?.maxLines = if (content.showLength(14) > maxTitleLength) 1 else 2
        tv_content?.setEmotionText(cardEntity?.des)
        NetImgUtils.mInstance.displayRoundImage(cardEntity?.coverImage?.appendBOSSuffix(UPBOSSuffixType.DEFAULT.policy), iv_cover, COMMON_IMAGE_PLACEHOLDER_DRAWABLE, 6.dp2px().toFloat())
        // The stamp appears only when isChecked is true; a null challengeInfo counts as not
        // checked.
        val hasCompletePublish = cardEntity?.challengeInfo?.isChecked == true
        ivCheckedStamp?.visibility = if (!hasCompletePublish) View.GONE else View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublishShareSuccessEvent(event: PublishShareSuccessEvent) {
        // Nothing happens until an entity with challengeInfo is bound.
        val entity = cardEntity ?: return
        val challengeInfo = entity.challengeInfo ?: return
        // Challenges of type 1 never get the stamp from this event.
        if (challengeInfo.challengeType == 1) {
            return
        }
        // The event's challengeId is matched against the card's cardID.
        if (event.challengeId != entity.cardID) {
            return
        }
        ivCheckedStamp?.visibility = View.VISIBLE
    }
}
