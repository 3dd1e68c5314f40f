/*
 * Six UI mode constants, NORMAL through WATCH, with no extra data.
 */
package com.baidu.hatch.utils.extensions

enum class UiMode {
    NORMAL,
    CAR,
    DESK,
    TELEVISION,
    APPLIANCE,
    WATCH
}
