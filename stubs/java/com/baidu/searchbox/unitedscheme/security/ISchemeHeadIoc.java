// Stand-in for the maker's united-scheme SDK (not served by any registry): the app's scheme head
// (implemented by com.baidu.upup.core.ioc.SchemeHeadIocImpl).
package com.baidu.searchbox.unitedscheme.security;

public interface ISchemeHeadIoc {
    String getSchemeHead();
}
