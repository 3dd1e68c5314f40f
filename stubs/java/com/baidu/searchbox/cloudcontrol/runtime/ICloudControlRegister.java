// Stand-in for the maker's cloud-control SDK interface (not served); the app implements it.
package com.baidu.searchbox.cloudcontrol.runtime;

import com.baidu.searchbox.cloudcontrol.processor.DataProcessors;

public interface ICloudControlRegister {
    void registerAllProcessors(DataProcessors dataProcessors);
}
