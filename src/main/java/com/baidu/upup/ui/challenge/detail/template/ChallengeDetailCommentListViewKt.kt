/*
 * Upper limit on the number of comment preview rows.
 */
package com.baidu.upup.ui.challenge.detail.template

internal const val MAX_DSP_COMMENT_NUM = 2
