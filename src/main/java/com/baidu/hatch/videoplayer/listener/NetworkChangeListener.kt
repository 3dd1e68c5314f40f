package com.baidu.hatch.videoplayer.listener

/**
 * Told when the network changes or a play starts on a mobile network; true means playing here
 * would use mobile data.
 */
interface NetworkChangeListener {
    fun onNetworkChanged(isMobileNetwork: Boolean)
}
