/*
 * Supplies a view pager with an album picker page and a capture page, each built lazily from this
 * adapter's settings. Because every lazy block copies the properties once, callers must set the
 * configuration before either fragment is first read. When albumType is 3 the pager shows only the
 * capture page. Otherwise position 0 is the album and position 1 is capture.
 */
package com.baidu.upup.ui.publisher.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.baidu.ugc.ui.fragment.UgcVideoFragment
import com.baidu.upup.ui.publisher.PublishUtils
import com.baidu.yimei.publisher.AlbumCaptureConfigs
import com.baidu.yimei.publisher.album.AlbumFragment

/**
 * 相册Adapter
 */
class AlbumAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager) {

    // 相册拍照状态变化的监听
    var onCaptureStateChangedListener: ((Boolean) -> Unit)? = null
    // 最大图片选择数量
    var maxSelectCount: Int = 0
        set(value) {
            field = value
            // Out-of-range values fall back to 9: 0 or 12 become 9, while 5 stays 5.
            if (value <= 0 || value > 9) {
                field = 9
            }
        }

    var isSingleSelectMode: Boolean = false   // 是否单选图片模式
    var albumListener: ((Int) -> Unit)? = null
    var albumType: Int? = 2

    var callbackWhenCapture: Boolean = false  // 是否在拍摄后进行回调
    var onCaptureNextClickCallback: ((String) -> Unit)? = null  // 设置拍摄后的下一步按钮点击事件

    var captureConfigs: AlbumCaptureConfigs? = null      // 拍摄相关配置信息

    var recordType: Int? = 1

    // 视频选择的最小与最大时长限制
    var videoSelectMinDurationSecond = 3
    var videoSelectMaxDurationSecond = 600
    // 是否支持滤镜编辑
    var isSupportFilter = true

    /**
     * Built on first access only, so later property changes do not reach the fragment. NONE skips
     * locking, so access must stay on one thread.
     */
    val albumFragment by lazy(LazyThreadSafetyMode.NONE) {
        AlbumFragment().apply {
            mMaxSelected = this@AlbumAdapter.maxSelectCount
            isSingleSelectMode = this@AlbumAdapter.isSingleSelectMode
            onSelectedItemChangedCallback = albumListener
            // A null albumType is treated as 2, the same as the default.
            mFromType = albumType ?: 2
            videoMin = videoSelectMinDurationSecond
            videoMax = videoSelectMaxDurationSecond
        }
    }

    // 拍照入口
    val videoFragment by lazy(LazyThreadSafetyMode.NONE) {
        // Runs before the capture fragment is created, with recordType defaulting to 1 when null.
        PublishUtils.initCaptureFragment(recordType ?: 1)

        UgcVideoFragment().apply {
            setSupportFilter(this@AlbumAdapter.isSupportFilter)
            setOnPhotoCapturedCallback(object : UgcVideoFragment.OnPhotoCapturedCallback {
                override fun onPhotoCaptured() {
                    // Only true is ever reported; the cancel path below sends nothing.
                    onCaptureStateChangedListener?.invoke(true)
                }

                // 取消拍照时无需处理
                override fun onPhotoCanceled() {
                }
            })
        }
    }

    override fun getCount(): Int {
        // Type 3 gives a single page (count 1); any other type, null included, gives 2.
        return if (albumType != null && albumType == 3) {
            1
        } else {

            2
        }
    }

    override fun getItem(position: Int): Fragment {
        // With type 3, position 0 maps to capture. Otherwise position 1 is capture and every other
        // position is the album.
        return if (albumType != null && albumType == 3 && position == 0) {
            videoFragment
        } else {
            if (position == 1) {
                videoFragment
            } else {
                albumFragment
            }
        }
    }

}
