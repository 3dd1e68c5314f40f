// Stand-in for the maker's task (BDPTask) SDK, not served by any registry: the UI plugin that supplies dialogs and toasts.
package com.baidu.bdtask.framework.service.ui;

public interface UIPlugin {
    DialogPlugin getDialogComponent();

    ToastPlugin getToastComponent();
}
