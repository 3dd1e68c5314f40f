// Stand-in for the maker's UBC analytics SDK host interface (com.baidu.ubc, not served); the app implements it.
package com.baidu.ubc;

import java.util.List;

public interface IUBCContext {
    boolean isSampled(String className);

    List<String> whiteIdList();

    boolean isPeakTime();

    String getABTestExpInfos();

    boolean isBeta();
}
