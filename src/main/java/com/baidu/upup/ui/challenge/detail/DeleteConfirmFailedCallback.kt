/*
 * Shows the delete-failed toast with the application context when a delete request fails. The
 * ErrorInfo is ignored, and the object holds no state, so one instance serves every request.
 */
package com.baidu.upup.ui.challenge.detail

import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.searchbox.common.runtime.AppRuntime
import com.baidu.upup.R
import com.baidu.upup.core.base.ErrorInfo

object DeleteConfirmFailedCallback : (ErrorInfo) -> Unit {
    override fun invoke(message: ErrorInfo) {
        UniversalToast.makeText(
            AppRuntime.getAppContext(),
            R.string.delete_fail
        ).show()
    }
}
