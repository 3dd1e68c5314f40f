package com.baidu.yimei.publisher.camera.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object PermissionSettingUtils {

    /**
     * Opens this app's details page in the system settings, where permissions are granted.
     */
    @JvmStatic
    fun gotoPermissionSetting(context: Context?) {
        context ?: return
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", context.packageName, null)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
