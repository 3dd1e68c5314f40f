// Stand-in for the maker's UGC album module (not served by any registry): its full-screen local
// album page. The album itself is the app's own AlbumFragment; this page is a plain activity.
package com.baidu.searchbox.ugc.activity;

import com.baidu.searchbox.publisher.base.BaseActivity;

public class LocalAlbumActivity extends BaseActivity {
}
