// Stand-in for the maker's network helper's common parameters (common.network, not served): the IMEI when
// the platform gives it to this app, else "" (apps may not read it since Android 10).
package common.network;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class HttpCommonParams {
    private HttpCommonParams() {
    }

    @SuppressWarnings("deprecation")
    public static String imei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }
}
