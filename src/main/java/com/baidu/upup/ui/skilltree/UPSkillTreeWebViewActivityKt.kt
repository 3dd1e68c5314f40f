/*
 * Holds the skill tree page address: the H5 base URL from BaseUrlUtils plus a fixed path.
 */
package com.baidu.upup.ui.skilltree

import com.baidu.hatch.utils.BaseUrlUtils

val SKILL_H5_URL = "${BaseUrlUtils.mInstance.getH5Url()}/yoopu/getmainpage"
