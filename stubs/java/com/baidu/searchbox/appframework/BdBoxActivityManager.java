// Stand-in for the maker's activity framework (not served by any registry): how many of the app's
// activities are open, from the system's task list.
package com.baidu.searchbox.appframework;

import android.app.ActivityManager;
import android.content.Context;

import com.baidu.searchbox.common.runtime.AppRuntime;

public class BdBoxActivityManager {
    public static int getActivityCount() {
        ActivityManager manager = (ActivityManager) AppRuntime.getAppContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        int count = 0;
        for (ActivityManager.AppTask task : manager.getAppTasks()) {
            count += task.getTaskInfo().numActivities;
        }
        return count;
    }
}
