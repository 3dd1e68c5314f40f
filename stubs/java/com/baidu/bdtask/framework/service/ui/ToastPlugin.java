// Stand-in for the maker's task (BDPTask) SDK, not served by any registry: the toast component of the UI plugin.
package com.baidu.bdtask.framework.service.ui;

public interface ToastPlugin {
}
