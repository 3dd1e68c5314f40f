// Stand-in for the maker's HTTP SDK cookie manager type (not served); the app supplies none.
package com.baidu.searchbox.http.cookie;

public interface CookieManager {
}
