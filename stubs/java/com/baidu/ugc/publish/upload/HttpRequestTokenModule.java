// Stand-in for the maker's mini-video UGC SDK (not served by any registry): upload credentials and
// the hash that names uploaded files.
package com.baidu.ugc.publish.upload;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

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
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
