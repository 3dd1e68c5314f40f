/*
 * Builds the video album fragment for BasePostActivity: multi-select, from-type 1, no photo
 * capture, a duration range of 1 to 36000 and no selection callback. Tapping a video calls
 * activity.previewVideo with that video's path.
 */
package com.baidu.upup.ui.publisher

import com.baidu.yimei.publisher.album.AlbumFragment

class VideoAlbumFragmentFactory(val activity: BasePostActivity) : () -> AlbumFragment {
    override fun invoke(): AlbumFragment {
        val fragment = AlbumFragment()
        fragment.isSingleSelectMode = false
        fragment.onSelectedItemChangedCallback = null
        fragment.onVideoClick = {
            activity.previewVideo(1,it.path)
        }
        fragment.mFromType = 1
        fragment.videoMin = 1
        fragment.videoMax = 60*60*10
        fragment.isTakePhoto = false
        return fragment
    }
}
