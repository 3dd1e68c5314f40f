// Stand-in for the maker's picture-browser SDK (not served by any registry): one picture to browse.
package com.baidu.searchbox.picture.model;

public class PictureInfo {
    public String mUrl;
    public String mTitle;
    public String mSource;
    private final String description;

    public PictureInfo(String url, String title, String description) {
        this.mUrl = url;
        this.mTitle = title;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /** Where the browser was opened from. */
    public void setSource(String source) {
        this.mSource = source;
    }
}
