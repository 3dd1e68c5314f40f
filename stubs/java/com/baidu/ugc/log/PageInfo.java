// Stand-in for the maker's mini-video UGC SDK (not served by any registry): a copy of a page's
// log fields, taken when an upload or publish starts.
package com.baidu.ugc.log;

public class PageInfo implements IPageInfo {
    private final String pageTab;
    private final String pageTag;
    private final String preLoc;
    private final String preTab;
    private final String preTag;

    private PageInfo(String pageTab, String pageTag, String preLoc, String preTab, String preTag) {
        this.pageTab = pageTab;
        this.pageTag = pageTag;
        this.preLoc = preLoc;
        this.preTab = preTab;
        this.preTag = preTag;
    }

    public static PageInfo create(IPageInfo page) {
        if (page == null) {
            return new PageInfo("", "", "", "", "");
        }
        return new PageInfo(page.getPageTab(), page.getPageTag(), page.getPreLoc(), page.getPreTab(),
                page.getPreTag());
    }

    @Override
    public String getPageTab() {
        return pageTab;
    }

    @Override
    public String getPageTag() {
        return pageTag;
    }

    @Override
    public String getPreLoc() {
        return preLoc;
    }

    @Override
    public String getPreTab() {
        return preTab;
    }

    @Override
    public String getPreTag() {
        return preTag;
    }
}
