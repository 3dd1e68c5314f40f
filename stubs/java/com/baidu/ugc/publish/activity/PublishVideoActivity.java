// Stand-in for the maker's mini-video UGC SDK (not served by any registry): its video publish page
// (extras "path", "effectdata", "music_path", "topic"). The SDK's editing and publishing UI is not
// rebuilt: this is a plain activity.
package com.baidu.ugc.publish.activity;

import android.app.Activity;

public class PublishVideoActivity extends Activity {
}
