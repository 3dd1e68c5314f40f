package com.baidu.upup.ui.publisher

import com.baidu.searchbox.publisher.base.SelectUtil
import com.baidu.yimei.publisher.album.AlbumFragment

class PhotoAlbumFragmentFactory(val activity: BasePostActivity) : () -> AlbumFragment {
    override fun invoke(): AlbumFragment {
        val fragment = AlbumFragment()
        fragment.setSingleSelectMode(false)
        fragment.setMFromType(0)
        fragment.setVideoMin(1)
        // Video length bounds run from 1 to 60*60*10 = 36000.
        fragment.setVideoMax(60*60*10)
        // Confirm is enabled only while at least one item is selected. It is rechecked on every
        // selection change.
        fragment.setOnSelectedItemChangedCallback {
            activity.indicatorConfirmEnable = SelectUtil.getSelectedCount()>0
        }
        return fragment
    }
}
