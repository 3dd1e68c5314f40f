/*
 * Two private integer limits, visible only inside this file.
 */
package com.baidu.upup.ui.templates.views

private const val SERIES_CHALLENGE_IMAGE_NUMBER = 3

private const val REDUCED_MAX_NINE_IMAGE_DSP_NUM = 3
