// Stand-in for the maker's mini-video UGC SDK (not served by any registry): upload credentials and
// the hash that names uploaded files.
package com.baidu.ugc.publish.upload;

import com.baidu.android.common.security.MD5Util;

import java.nio.charset.StandardCharsets;

public class HttpRequestTokenModule {

    /** Temporary BOS credentials and the bucket they are for. */
    public static class STSInfo {
        public String ak;
        public String sk;
        public String token;
        public String bucket;
    }

    /** The MD5 of the text, in lower-case hex. */
    public static String getStrMD5(String text) {
        return MD5Util.toMd5(text.getBytes(StandardCharsets.UTF_8), false);
    }
}
