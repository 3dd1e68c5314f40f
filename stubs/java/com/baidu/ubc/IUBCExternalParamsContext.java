// Stand-in for the maker's UBC analytics SDK (com.baidu.ubc, not served): a context the app provides.
package com.baidu.ubc;

public interface IUBCExternalParamsContext {
    boolean isAgreePrivacy();
}
