// Stand-in for the maker's Base64 utility (not served by any registry): standard Base64.
package com.baidu.util;

import android.util.Base64;

public class Base64Encoder {
    public static byte[] b64Encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
