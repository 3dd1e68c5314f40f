// Stand-in for the maker's HTTP SDK type (com.baidu.searchbox.http, not served); the app supplies none.
package com.baidu.searchbox.http;

public interface IClientIPProvider {
}
