// Stand-in for the maker's network SDK interface (com.baidu.searchbox.interfere, not served); the app implements it.
package com.baidu.searchbox.interfere.ioc;

public interface INetworkInterfereContext {
    int getDelayTime();

    boolean isPeakTime();
}
