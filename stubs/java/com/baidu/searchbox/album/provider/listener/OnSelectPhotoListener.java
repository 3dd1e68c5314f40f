// Stand-in for the maker's album SDK (not served by any registry): told which photos were picked, or
// that the picker was closed.
package com.baidu.searchbox.album.provider.listener;

import java.util.List;

public interface OnSelectPhotoListener {
    void onSelectPhoto(List<String> photoUrls);

    void onCanceled();
}
