/*
 * Holds the draft chosen for publishing and a one-shot input text: reading the text returns it and
 * clears it, so a second read gives null.
 */
package com.baidu.ugc.publish

import com.baidu.hatch.db.table.DraftEntity

object PublishDraftManager {

    var currentSelectedDraft: DraftEntity? = null

    private var currentInputText: String? = null

    // 读取后即清空
    fun getCurrentInputText(): String? {
        val text = currentInputText
        currentInputText = null
        return text
    }

    fun setCurrentInputText(text: String?) {
        currentInputText = text
    }
}
