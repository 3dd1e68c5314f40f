package com.baidu.upup.ui.publisher

/**
 * Keys are matched by their string value, so changing one breaks any sender or reader still using
 * the old string.
 */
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

/**
 * Page keys choose the tab to open and are compared by value.
 */
const val KEY_PAGE_ALBUM="page_album"
const val KEY_PAGE_CAPTURE="page_capture"
const val KEY_PAGE_VIDEO="page_video"
const val KEY_SELECTED_IMAGES="selected_images"

/**
 * Default selection limit of nine items.
 */
const val DEFAULT_MAX_COUNT=9

const val PIC_LIST_TO_BE_POST = "pic_list_to_be_post"
