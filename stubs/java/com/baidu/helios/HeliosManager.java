// Stand-in for the maker's device-id SDK (Helios, not served by any registry). The OAID (advertising
// id) comes from a device maker's id service, which this build does not talk to: nothing is cached,
// and a request reports the error ERROR_NO_PROVIDER.
package com.baidu.helios;

import android.content.Context;

public class HeliosManager {
    public static final int ERROR_NO_PROVIDER = -1;
    private static final HeliosManager INSTANCE = new HeliosManager();

    public static HeliosManager getInstance(Context context) {
        return INSTANCE;
    }

    /** The OAID from the last successful request; there is none here. */
    public String getLastCachedOid() {
        return null;
    }

    public void requestOid(OnGetIdResultCallback<String> callback) {
        callback.onError(ERROR_NO_PROVIDER, new IllegalStateException("no OAID provider"), null);
    }
}
