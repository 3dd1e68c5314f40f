// Stand-in for the maker's HTTP SDK network record (not served); the app drops it.
package com.baidu.searchbox.http.statistics;

public class NetworkInfoRecord {
}
