/*
 * Builds the multi-select photo album fragment for BasePostActivity, with from-type 0 and a video
 * range of 1 to 36000 (60*60*10). Each selection change enables the confirm button only while
 * SelectUtil counts at least one pick.
 */
package com.baidu.upup.ui.publisher

import com.baidu.searchbox.publisher.base.SelectUtil
import com.baidu.yimei.publisher.album.AlbumFragment

class PhotoAlbumFragmentFactory(val activity: BasePostActivity) : () -> AlbumFragment {
    override fun invoke(): AlbumFragment {
        val fragment = AlbumFragment()
        fragment.isSingleSelectMode = false
        fragment.mFromType = 0
        fragment.videoMin = 1
        fragment.videoMax = 60*60*10
        fragment.onSelectedItemChangedCallback = {
            activity.setIndicatorConfirmEnable(SelectUtil.getSelectedCount()>0)
        }
        return fragment
    }
}
