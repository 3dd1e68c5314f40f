// Stand-in for the maker's common-parameter SDK interface (com.baidu.common.param, not served); the app implements it.
package com.baidu.common.param;

public interface ICommonParamContext {
    String getBDVCInfo();

    String getCfrom();

    String getDeviceId();

    String getFrom();

    String getSchemeHeader();

    String getSid();

    String getZid();

    String getC3Aid();

    String processUrlExternal(String url, boolean withNetworkParam);
}
