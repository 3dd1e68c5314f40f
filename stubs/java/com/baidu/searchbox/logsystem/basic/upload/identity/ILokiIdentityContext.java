// Stand-in for the maker's crash-log SDK interface (com.baidu.searchbox.logsystem, not served); the app implements it.
package com.baidu.searchbox.logsystem.basic.upload.identity;

public interface ILokiIdentityContext {
    String getBDVCInfo();

    String getC3Aid();

    String getDeviceScore();

    String getSchemeHeader();

    String getSid();

    String getZid();

    String getCfrom();

    String getFrom();
}
