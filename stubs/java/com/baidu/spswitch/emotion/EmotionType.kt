// Stand-in for the maker's emotion-panel SDK (not served by any registry): the emoticon sets.
package com.baidu.spswitch.emotion

enum class EmotionType {
    EMOTION_CLASSIC_TYPE
}
