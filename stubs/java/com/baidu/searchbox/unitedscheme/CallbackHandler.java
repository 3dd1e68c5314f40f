// Stand-in for the maker's united-scheme SDK (not served by any registry): the page a scheme was
// invoked from, to which results go back.
package com.baidu.searchbox.unitedscheme;

public interface CallbackHandler {
}
