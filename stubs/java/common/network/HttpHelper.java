// Stand-in for the maker's network helper (not served by any registry): its global context.
package common.network;

import android.content.Context;

import com.baidu.searchbox.common.runtime.AppRuntime;

public class HttpHelper {
    public static final Context CONTEXT = AppRuntime.getAppContext();
}
