// Stand-in for the maker's crash-log SDK interface (com.baidu.searchbox.logsystem, not served); the app implements it.
package com.baidu.searchbox.logsystem.basic.upload.identity;

public interface ILokiIdentityNeedContext {
    String getAppName();
}
