// Stand-in for the maker's SDK config interface (com.baidu.common.config, not served); the app implements it.
package com.baidu.common.config;

public interface IAppIdentityConfig {
    String getAppName();
}
