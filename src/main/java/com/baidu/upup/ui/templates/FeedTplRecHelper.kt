/*
 * Tracks exposure and clicks for one feed item, but only when its FeedTable reports checkIsFeed.
 * Attach and click also mark the item in the duplicate processor of its channel, while detach only
 * records.
 */
package com.baidu.upup.ui.templates

import com.baidu.hatch.db.table.FeedTable
import com.baidu.upup.ui.feed.reportcmd.FeedDataManagerFactory
import com.baidu.upup.ui.feed.reportubc.FeedSessionManager

class FeedTplRecHelper(var feedTable: FeedTable?) {
    fun recordAttach() {
        if (feedTable?.checkIsFeed() == true) {
            feedTable?.reportInfo?.recordAttach()
            markFeed()
        }
    }

    fun recordDetach() {
        if (feedTable?.checkIsFeed() == true) {
            feedTable?.reportInfo?.recordDetach()
        }
    }

    fun recordClick() {
        if (feedTable?.checkIsFeed() == true) {
            // A new click id is created before the click is recorded.
            FeedSessionManager.getInstance().generateNewClickId()
            feedTable?.reportInfo?.recordClick()
            markFeed()
        }
    }

    private fun markFeed() {
        feedTable?.let {
            val channelId = it.getChannelId()
            // An item without a channel id is recorded but not marked.
            if (channelId != null) {
                FeedDataManagerFactory.getManager(channelId).feedDataDuplicateProcessor.markFeed(it)
            }
        }
    }
}
