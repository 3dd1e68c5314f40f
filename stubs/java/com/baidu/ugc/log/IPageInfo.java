// Stand-in for the maker's mini-video UGC SDK (not served by any registry): a page that tells the
// SDK's logs where the user is and came from.
package com.baidu.ugc.log;

public interface IPageInfo {
    String getPageTab();

    String getPageTag();

    String getPreLoc();

    String getPreTab();

    String getPreTag();
}
