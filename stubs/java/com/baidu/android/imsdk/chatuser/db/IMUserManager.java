// Stand-in for the maker's IM SDK (not served by any registry): maps IM user keys (uk) to account ids
// (buid). Without the IM account service there is one id space here, so both maps are the identity.
package com.baidu.android.imsdk.chatuser.db;

import android.content.Context;

public class IMUserManager {
    private static final IMUserManager INSTANCE = new IMUserManager();

    public static IMUserManager getInstance(Context context) {
        return INSTANCE;
    }

    public long getBuidByUK(long uk) {
        return uk;
    }

    public long getUKbyBuid(long buid) {
        return buid;
    }
}
