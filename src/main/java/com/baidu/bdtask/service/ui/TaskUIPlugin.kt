/*
 * Adapts a BDPTaskConfig to the UIPlugin interface, handing back the dialog and toast plugins that
 * the config supplies on each call, either of which may be null.
 */
package com.baidu.bdtask.service.ui

import com.baidu.bdtask.BDPTaskConfig
import com.baidu.bdtask.framework.service.ui.DialogPlugin
import com.baidu.bdtask.framework.service.ui.ToastPlugin
import com.baidu.bdtask.framework.service.ui.UIPlugin

class TaskUIPlugin(
    private val bdTaskConfig: BDPTaskConfig
) : UIPlugin {

    override fun getDialogComponent(): DialogPlugin? {
        return bdTaskConfig.getDialogPlugin()
    }

    override fun getToastComponent(): ToastPlugin? {
        return bdTaskConfig.getToastPlugin()
    }
}
