/*
 * Builds one LightPictureBrowseView per pager position, caches it in mViewList and rebinds data
 * and listeners each time the page is instantiated. Listeners, source and animation positions are
 * read at bind time, so set them before pages are created. Only the page at mAnimaPicPos receives
 * the animation positions.
 */
package com.baidu.upup.ui.atlas

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.baidu.searchbox.picture.adapter.PictureBrowseAdapter
import com.baidu.searchbox.picture.model.PictureInfo

class LightPicturePagerAdapter(hostActivity: Context?, data: ArrayList<PictureInfo>?) : PictureBrowseAdapter(hostActivity as Activity?, data) {
    /**
     * Animation positions are passed only when exactly this many values are present.
     */
    private val ANIM_POSITION_SIZE = 4
    private var mType: String = ""
    private var mSource: String = ""
    private var mLongClickListener: View.OnLongClickListener? = null
    private var mPictureLoadListener: LightPictureBaseBrowseView.OnImageLoadCompleteListener? = null
    private var mAnimationPos: ArrayList<Int> = arrayListOf()
    private var mAnimaPicPos = -1
    private var mData: ArrayList<PictureInfo>? = data
    private var mPictureCount = if (data != null) {
        data.size
    } else {
        0
    }

    var onClickPicCallback: (() -> Unit)? = null

    private fun onBindBrowseView(view: View?, position: Int): View {
        var view = view
        if (view == null) {
            // With setRelativeData(2, a four-value list, ...), page 2 gets the list and every
            // other page gets null; a three-value list gives no page the list.
            view = if (mAnimaPicPos == position && mAnimationPos.size == ANIM_POSITION_SIZE) {
                LightPictureBrowseView(mContext, mAnimationPos)
            } else {
                LightPictureBrowseView(mContext, null)
            }
            // Cached views are reused on later instantiateItem calls for the same position, so
            // only the first creation decides whether animation positions apply.
            mViewList.put(position, view)
        }
        val picBrowseView = view as LightPictureBrowseView
        val pictureInfo = getItemByPosition(position)

        // Writes mSource into the shared PictureInfo object itself.
        pictureInfo?.setSource(mSource)
        picBrowseView.setData(pictureInfo)
        picBrowseView.setPictureLoadListener(mPictureLoadListener)
        picBrowseView.setLongClickListener(mLongClickListener)

        // 回调
        picBrowseView.onClickCloseCallback = {
            onClickPicCallback?.invoke()
        }
        return view
    }

    // 初始化页面，返回需要渲染的视图
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = onBindBrowseView(mViewList[position], position)
        container.addView(view)
        return view
    }

    override fun setData(info: ArrayList<PictureInfo>?) {
        super.setData(info)
        // Taken from the base class count after its data is replaced.
        mPictureCount = count
    }

    fun setLongClickListener(listener: View.OnLongClickListener) {
        mLongClickListener = listener
    }

    fun setPictureLoadListener(listener: LightPictureBaseBrowseView.OnImageLoadCompleteListener) {
        mPictureLoadListener = listener
    }

    fun setRelativeData(pos: Int, animationPos: ArrayList<Int>, onlyShare: Boolean, type: String, source: String) {
        mAnimaPicPos = pos
        mAnimationPos = animationPos
        mType = type
        mSource = source
    }
}
