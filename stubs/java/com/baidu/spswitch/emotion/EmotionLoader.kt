// Stand-in for the maker's emotion-panel SDK (not served by any registry). The SDK's emoticon
// images are not part of this repository, so emoticon tokens stay as their text.
package com.baidu.spswitch.emotion

import android.content.Context
import android.text.SpannableString
import android.widget.TextView

class EmotionLoader private constructor() {

    fun parseEmotion(type: EmotionType, context: Context?, text: CharSequence?, view: TextView?): SpannableString =
        SpannableString(text ?: "")

    /** scale sizes the emoticon pictures against the text; tokens stay text here, so it has no effect. */
    fun parseEmotion(type: EmotionType, context: Context?, text: CharSequence?, view: TextView?, scale: Float): SpannableString =
        parseEmotion(type, context, text, view)

    companion object {
        private val instance = EmotionLoader()

        @JvmStatic
        fun getInstance(): EmotionLoader = instance
    }
}
