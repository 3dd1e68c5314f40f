/*
 * Holds the intent keys and defaults shared by the publisher pages, plus an album picker that
 * builds its pager adapter from those extras. onCreate reads the single-select flag, clears the
 * shared SelectUtil selection and caps it at the adapter's limit, then asks for album permissions
 * once the pager has laid out. The picks live in SelectUtil, not in the activity, so both the
 * adapter's listener and the back key read them from there and leave through finishWithResult.
 */
package com.baidu.upup.ui.publisher

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.viewpager.widget.ViewPager

import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.utils.andRequestPermissions
import com.baidu.searchbox.publisher.base.SelectUtil
import com.baidu.upup.R
import com.baidu.upup.ui.publisher.adapter.AlbumAdapter
import com.baidu.yimei.publisher.views.ALBUM_PERMISSIONS

const val PARAM_ALBUM_TYPE = "album_type"
const val PARAM_MAX_SELECT_COUNT="max_select_count"
const val PARAM_DEFAULT_PAGE="default_page"
const val PARAM_JUMP_PUBLISHER_PAGE_WHEN_FINISH="jump_finish"
const val PARAM_CAPTURE_CONFIG="capture_configs"
const val PARAM_CALL_BACK_WHEN_CAPTURE_COMPLETED="callback_when_take_pic"
const val PARAM_VIDEO_SELECT_MAX_DURATION = "video_select_max_duration"
const val PARAM_VIDEO_SELECT_MIN_DURATION = "video_select_min_duration"
const val PARAM_VIDEO_ENABLE_FILTERS = "video_enable_filters"
const val PARAM_NEED_CROP = "need_crop"
const val PARAM_SINGLE_SELECT = "single_select_mode"
const val PARAM_RECORD_TYPE = "record_type"

const val KEY_PAGE_ALBUM="page_album"
const val KEY_PAGE_CAPTURE="page_capture"
const val KEY_PAGE_VIDEO="page_video"
const val KEY_SELECTED_IMAGES="selected_images"

const val DEFAULT_MAX_COUNT=9

const val PIC_LIST_TO_BE_POST = "pic_list_to_be_post"

/**
 * Album page opened for a result: picks up to PARAM_MAX_SELECT_COUNT pictures of PARAM_ALBUM_TYPE
 * and returns their paths under KEY_SELECTED_IMAGES. In single-select mode the first pick returns
 * at once; otherwise the selection is returned when the page closes.
 */
class AlbumActivity : UPActivity() {

    private var isSingleSelectMode = false

    /**
     * Built lazily so that its first access, in onCreate after the single-select flag is read from
     * the intent, copies the right flag; touching it any earlier would copy the default false.
     */
    private val albumAdapter by lazy(LazyThreadSafetyMode.NONE) {
        AlbumAdapter(supportFragmentManager).apply {
            // Missing extras fall back to these defaults, for example 9 pictures at most and a
            // video range of 3 to 600 seconds.
            albumType = intent.getIntExtra(PARAM_ALBUM_TYPE, 2)
            maxSelectCount = intent.getIntExtra(PARAM_MAX_SELECT_COUNT, DEFAULT_MAX_COUNT)
            isSingleSelectMode = this@AlbumActivity.isSingleSelectMode
            recordType = intent.getIntExtra(PARAM_RECORD_TYPE, 1)
            videoSelectMinDurationSecond = intent.getIntExtra(PARAM_VIDEO_SELECT_MIN_DURATION, 3)
            videoSelectMaxDurationSecond = intent.getIntExtra(PARAM_VIDEO_SELECT_MAX_DURATION, 600)
            isSupportFilter = intent.getBooleanExtra(PARAM_VIDEO_ENABLE_FILTERS, true)
            // Whenever the adapter calls this, single-select mode ends the page as soon as one
            // item is picked; in multi-select mode it does nothing and back returns the picks.
            albumListener = {
                if (isSingleSelectMode && SelectUtil.getSelectedCount() > 0) {
                    finishWithResult(selectedPaths())
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publisher_album_layout)
        isSingleSelectMode = intent.getBooleanExtra(PARAM_SINGLE_SELECT, false)
        // SelectUtil is reached statically rather than through this activity, so it is emptied
        // here to keep an earlier pick from counting toward this page's limit.
        SelectUtil.clear()
        SelectUtil.maxSelected = albumAdapter.maxSelectCount
        val fragment = albumAdapter.albumFragment
        fragment.needCropImage = intent.getBooleanExtra(PARAM_NEED_CROP, false)
        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        viewPager.adapter = albumAdapter
        // The pager makes the album's view at its first layout; the answer needs that view.
        viewPager.post {
            andRequestPermissions(this, ALBUM_PERMISSIONS, {
                fragment.onPermissionGrant()
            }, {
                fragment.onPermissionDeny()
            })
        }
    }

    override fun onBackPressed() {
        // In multi-select mode, back with at least one pick returns them as RESULT_OK; with no
        // pick, or in single-select mode, back takes the default path and returns no paths.
        if (!isSingleSelectMode && SelectUtil.getSelectedCount() > 0) {
            finishWithResult(selectedPaths())
            return
        }
        super.onBackPressed()
    }

    private fun selectedPaths(): ArrayList<String> {
        // Copied into an ArrayList because putStringArrayListExtra takes only that type.
        return ArrayList(SelectUtil.getSeletedImages().map { it.path })
    }

    private fun finishWithResult(paths: ArrayList<String>) {
        setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra(KEY_SELECTED_IMAGES, paths))
        finish()
    }
}
