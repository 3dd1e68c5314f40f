// Stand-in for the maker's scheme SDK interface (com.baidu.searchbox.unitedscheme, not served); the app implements it.
package com.baidu.searchbox.unitedscheme.security;

public interface ISchemeHeadIoc {
    String getSchemeHead();
}
