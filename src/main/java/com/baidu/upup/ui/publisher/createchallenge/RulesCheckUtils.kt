/*
 * Checks a challenge title's trimmed length, shows a toast when it is outside 2 to 25 characters
 * and returns false, and returns true otherwise.
 */
package com.baidu.upup.ui.publisher.createchallenge

import android.text.TextUtils
import com.baidu.hatch.utils.extensions.showToast

const val CHALLENGE_TITLE_MIN_LEN = 2
const val CHALLENGE_TITLE_MAX_LEN = 25

fun checkTitle(text: String): Boolean {
    val len = TextUtils.getTrimmedLength(text)
    if (len > CHALLENGE_TITLE_MAX_LEN) {
        "最多只能输入二十五个字哦".showToast()
        return false
    }

    if (len < CHALLENGE_TITLE_MIN_LEN) {
        "标题至少要两个字哦".showToast()
        return false
    }

    return true
}
