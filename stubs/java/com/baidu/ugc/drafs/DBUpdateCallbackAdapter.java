// Stand-in for the maker's mini-video UGC SDK (not served by any registry): a listener of the draft
// table; subclasses override the answers they want.
package com.baidu.ugc.drafs;

public class DBUpdateCallbackAdapter {
    /** The JSON of the draft a query found, or "" when it found none. */
    public void onQueryResult(String videoDraftBeanJsonString) {
    }
}
