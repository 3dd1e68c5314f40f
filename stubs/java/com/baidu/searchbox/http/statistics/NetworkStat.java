// Stand-in for the maker's HTTP SDK network statistics type (not served); the app supplies none.
package com.baidu.searchbox.http.statistics;

public interface NetworkStat<T> {
}
