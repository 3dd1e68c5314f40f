/*
 * Answers the network interference hooks with a zero delay time and a constant false for peak
 * time, whatever the moment.
 */
package com.baidu.upup.core.ioc

import com.baidu.pyramid.annotation.Service
import com.baidu.pyramid.annotation.Singleton
import com.baidu.searchbox.interfere.ioc.INetworkInterfereContext

@Service
@Singleton
class NetworkInterfaceIocImpl : INetworkInterfereContext {

    override fun getDelayTime(): Int {
        return 0
    }

    override fun isPeakTime(): Boolean {
        return false
    }

}
