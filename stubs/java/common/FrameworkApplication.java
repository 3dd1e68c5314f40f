// Stand-in for the maker's "common" app framework (not served by any registry): its global
// application, the one the app hands to AppRuntime at start.
package common;

import android.app.Application;

import com.baidu.searchbox.common.runtime.AppRuntime;

public class FrameworkApplication {
    public static Application get() {
        return AppRuntime.getApplication();
    }
}
