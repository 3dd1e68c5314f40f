// Stand-in for the maker's feedback SDK (UFO, not served by any registry): told the text of the
// LinkSpan that was tapped.
package com.baidu.ufosdk.ui;

public interface LinkClickListener {
    void onLinkClick(String text);
}
