/*
 * Tab record: id, title and a deletable flag, defaulting to empty strings and true.
 */
package com.baidu.upup.ui.feed.manage;

public class MultiTabItemInfo {
    public String mId = "";
    public String mTitle = "";
    public boolean canDelete = true;
}
