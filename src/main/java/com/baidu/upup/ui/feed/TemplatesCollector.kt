/*
 * Registers, when the object first initializes, which data entity class and which view template
 * class handle each feed card type string, by adding entries to the shared feedTemplateMap. Most
 * types pair CardEntity with a template class; "square_find_banner" instead pairs FeedBannerData
 * with FeedSquareBannerTemplate. Since registration happens in init, the map holds these entries
 * only once TemplatesCollector has been touched, for example through getTemplates.
 */
package com.baidu.upup.ui.feed

import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.FeedBannerData
import com.baidu.hatch.model.FeedTemplateEntity
import com.baidu.hatch.model.HAObjectEntity
import com.baidu.hatch.model.feedTemplateMap
import com.baidu.upup.ui.templates.FeedChallengeTemplate
import com.baidu.upup.ui.templates.FeedPostTemplate
import com.baidu.upup.ui.templates.FeedSquareBannerTemplate
import com.baidu.upup.ui.templates.FeedTemplate
import com.baidu.upup.ui.templates.FocusChallengeTemplate
import com.baidu.upup.ui.templates.FocusMultiImageTemplate
import kotlin.jvm.JvmStatic
import kotlin.reflect.KClass

object TemplatesCollector {
    init {
        // putAll overwrites any entry already stored under the same key and keeps other keys;
        // photo, video and text variants of a card type share one template class.
        feedTemplateMap.putAll(mapOf(
                "square_find_forum_photo" to makeCardTemplate(FeedPostTemplate::class),
                "square_find_forum_video" to makeCardTemplate(FeedPostTemplate::class),
                "square_find_forum_text" to makeCardTemplate(FeedPostTemplate::class),
                "square_follow_forum_image" to makeCardTemplate(FocusMultiImageTemplate::class),
                "square_follow_forum_video" to makeCardTemplate(FocusMultiImageTemplate::class),
                "square_follow_forum_text" to makeCardTemplate(FocusMultiImageTemplate::class),
                "challenge_single_threeforum" to makeCardTemplate(FeedChallengeTemplate::class),
                "challenge_combined_threechallenges" to makeCardTemplate(FeedChallengeTemplate::class),
                "challenge_single_text" to makeCardTemplate(FeedChallengeTemplate::class),
                "challenge_single_video" to makeCardTemplate(FeedChallengeTemplate::class),
                "challenge_single_photo" to makeCardTemplate(FeedChallengeTemplate::class),
                "challenge_sub_photo" to makeCardTemplate(FeedChallengeTemplate::class),
                "challenge_sub_video" to makeCardTemplate(FeedChallengeTemplate::class),
                "challenge_sub_text" to makeCardTemplate(FeedChallengeTemplate::class),
                "square_find_banner" to makeTemplate(FeedBannerData::class, FeedSquareBannerTemplate::class),
                "square_find_challenge_single_video" to makeCardTemplate(FeedChallengeTemplate::class),
                "square_find_challenge_single_image" to makeCardTemplate(FeedChallengeTemplate::class),
                "square_find_challenge_single_text" to makeCardTemplate(FeedChallengeTemplate::class),
                "square_find_challenge_combine" to makeCardTemplate(FeedChallengeTemplate::class),
                "square_follow_challenge_single_video" to makeCardTemplate(FocusChallengeTemplate::class),
                "square_follow_challenge_single_image" to makeCardTemplate(FocusChallengeTemplate::class),
                "square_follow_challenge_single_text" to makeCardTemplate(FocusChallengeTemplate::class),
                "square_follow_challenge_combine" to makeCardTemplate(FocusChallengeTemplate::class)
        ))
    }

    /**
     * Shorthand for templates whose data is CardEntity.
     */
    @JvmStatic
    private fun makeCardTemplate(cls: KClass<out FeedTemplate>) =
            makeTemplate(CardEntity::class, cls)

    /**
     * Data class comes first, view class second, matching the FeedTemplateEntity constructor order
     * used here.
     */
    @JvmStatic
    private fun makeTemplate(
            dataClass: KClass<out HAObjectEntity>,
            viewClass: KClass<out FeedTemplate>
    ) = FeedTemplateEntity(dataClass, viewClass)

    /**
     * Returns the shared map itself, not a copy; calling it also ensures the init block has run
     * and filled the map.
     */
    fun getTemplates() = feedTemplateMap
}
