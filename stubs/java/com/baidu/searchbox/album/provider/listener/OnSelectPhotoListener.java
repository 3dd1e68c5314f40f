// Stand-in for the maker's album provider (not served by any registry): told the paths of the
// pictures picked in the album, or that the pick was cancelled.
package com.baidu.searchbox.album.provider.listener;

import java.util.List;

public interface OnSelectPhotoListener {
    void onSelectPhoto(List<String> paths);

    void onCanceled();
}
