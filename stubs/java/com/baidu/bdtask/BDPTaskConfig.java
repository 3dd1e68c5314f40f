// Stand-in for the maker's task (BDPTask) SDK, not served by any registry: the SDK's configuration, holding
// the dialog and toast plugins it was built with.
package com.baidu.bdtask;

import com.baidu.bdtask.framework.service.ui.DialogPlugin;
import com.baidu.bdtask.framework.service.ui.ToastPlugin;

public class BDPTaskConfig {
    private final DialogPlugin dialogPlugin;
    private final ToastPlugin toastPlugin;

    public BDPTaskConfig(DialogPlugin dialogPlugin, ToastPlugin toastPlugin) {
        this.dialogPlugin = dialogPlugin;
        this.toastPlugin = toastPlugin;
    }

    public DialogPlugin getDialogPlugin() {
        return dialogPlugin;
    }

    public ToastPlugin getToastPlugin() {
        return toastPlugin;
    }
}
