/*
 * A single mutable flag shared app-wide through this object, starting false.
 */
package com.baidu.hatch.videoplayer

object CellularToastUtils {
    /**
     * 4G下，在整个应用周期内，保存是否弹了4G播放的提示
     */
    var isPlayWithCellularToasted = false
}
