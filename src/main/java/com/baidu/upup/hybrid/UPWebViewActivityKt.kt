/*
 * Intent extra keys that UPWebViewActivity.onCreate reads for the title, URL, loading overlay,
 * title bar, photo size limit and background color.
 */
package com.baidu.upup.hybrid

const val KEY_PAGE_TITLE : String = "key_page_title"
const val KEY_HTML_URL : String = "key_html_url"
const val KEY_SHOW_LOADING : String = "key_show_loading"
const val KEY_PAGE_HAS_TITLE : String = "key_page_show_title_bar"
const val KEY_PHOTO_LIMITED : String = "key_photo_limited"
const val KEY_BACKGROUND_COLOR = "key_background_color"
