/*
 * Lists image kinds, each tied to one fixed BOSSuffixPolicy built from two numbers; only the two
 * series constants also pass true.
 */
package com.baidu.hatch.model

enum class UPBOSSuffixType(val policy: BOSSuffixPolicy) {
    SQUARE(BOSSuffixPolicy(600, 600)),
    HORIZONTAL(BOSSuffixPolicy(1000, 600)),
    VERTICAL(BOSSuffixPolicy(600, 800)),
    NINE_SINGLE(BOSSuffixPolicy(400,400)),
    SERIES_COVER(BOSSuffixPolicy(1000, 400, true)),
    AVATAR(BOSSuffixPolicy(300, 300)),
    DEFAULT(BOSSuffixPolicy(400,400)),
    DEFAULT_SERIES(BOSSuffixPolicy(400,400, true)),
}
