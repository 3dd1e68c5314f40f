// Stand-in for the maker's network-interference SDK (not served by any registry): whether requests
// should be held back at peak time, and by how long (implemented by
// com.baidu.upup.core.ioc.NetworkInterfaceIocImpl).
package com.baidu.searchbox.interfere.ioc;

public interface INetworkInterfereContext {
    boolean isPeakTime();

    int getDelayTime();
}
