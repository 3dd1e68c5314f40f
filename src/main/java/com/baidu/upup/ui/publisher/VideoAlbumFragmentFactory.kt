package com.baidu.upup.ui.publisher

import com.baidu.yimei.publisher.album.AlbumFragment

class VideoAlbumFragmentFactory(val activity: BasePostActivity) : () -> AlbumFragment {
    override fun invoke(): AlbumFragment {
        val fragment = AlbumFragment()
        fragment.setSingleSelectMode(false)
        // No selection callback, so selecting here never changes the confirm state.
        fragment.setOnSelectedItemChangedCallback(null)
        // Tapping a video opens its preview.
        fragment.setOnVideoClick {
            activity.previewVideo(1,it.path)
        }
        fragment.setMFromType(1)
        fragment.setVideoMin(1)
        fragment.setVideoMax(60*60*10)
        // Taking a photo is turned off in this album.
        fragment.setTakePhoto(false)
        return fragment
    }
}
