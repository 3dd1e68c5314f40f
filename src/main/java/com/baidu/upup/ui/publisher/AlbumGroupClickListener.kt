/*
 * Click handler for the album-group title in BasePostActivity. When the photo album fragment is
 * current and the album panel is at full height, meaning screen height minus MIN_TOP, it opens a
 * chooser over that fragment's image groups; picking a group reloads the grid with its images and
 * shows its folder name.
 */
package com.baidu.upup.ui.publisher

import android.view.View
import android.widget.TextView
import com.baidu.hatch.utils.extensions.screenHeight
import com.baidu.searchbox.ugc.model.ImageGroup
import com.baidu.upup.R
import com.lihang.ShadowLayout

class AlbumGroupClickListener(val activity: BasePostActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity.currentFragment == activity.photoAlbumFragment) {
            val mLlAlbum = activity.findViewById<ShadowLayout>(
                R.id.ll_album
            )
            // At any other panel height no chooser opens, and the click goes on to the video
            // check.
            if (mLlAlbum.height == screenHeight - activity.MIN_TOP) {
                val mGroupImages = activity.photoAlbumFragment.mGroupImages
                if(mGroupImages!=null){
                    // A null group list opens nothing, yet the method still returns here.
                    activity.createChooseDialog(mGroupImages) { i: Int, imageGroup: ImageGroup ->
                        activity.photoAlbumFragment.updatePhotoData(imageGroup.images)
                        val mAlbumGroup =
                            activity.findViewById<TextView>(R.id.tv_album_group)
                        mAlbumGroup.text = imageGroup.getDirName()
                    }
                }
                return
            }
        }
        if (activity.currentFragment == activity.videoAlbumFragment) {
            val mAlbumPair = activity.videoAlbumFragment.mAlbumPair
            if(mAlbumPair!=null){
                val albumGroups = mAlbumPair.first
            }
        }
    }
}
