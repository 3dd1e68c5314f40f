/*
 * Two double ratio constants shared by feed image views in this package.
 */
package com.baidu.upup.ui.templates.views

const val FEED_SQUARE_H_RATIO = 0.5641025641025641
const val FEED_SERIES_CHA_COVER_RATIO = 0.37606837606837606
