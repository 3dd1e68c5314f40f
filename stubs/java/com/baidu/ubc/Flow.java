// Stand-in for the maker's UBC analytics SDK (com.baidu.ubc, not served): a duration flow handle.
package com.baidu.ubc;

public class Flow {
    final String id;
    final long startTime = System.currentTimeMillis();

    Flow(String id) {
        this.id = id;
    }
}
