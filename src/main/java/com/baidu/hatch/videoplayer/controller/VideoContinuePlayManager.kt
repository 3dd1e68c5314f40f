/*
 * Holds one process-wide mutable map from String keys to Long values, with no synchronization.
 */
package com.baidu.hatch.videoplayer.controller

object VideoContinuePlayManager {

    val feedVideoPlayPositionMap= mutableMapOf<String,Long>()

}
