/*
 * Requests runtime and overlay permissions through AndPermission and exposes helpers for settings
 * and privacy consent. The single-permission and PermissionCallback overloads all forward into the
 * array-based function, which runs the request. Denials can trigger a rationale callback, after
 * which showPermissionRationale offers a jump to the app settings page through launchSettings. The
 * privacy-consent flag is a single boolean held in KvStorge under a private key.
 */
package com.baidu.hatch.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity

import com.baidu.hatch.data.KvStorge
import com.baidu.hatch.utils.dialog.AppDialog
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.RequestExecutor

/**
 * 常用权限工具集合类,可重用
 */

@SuppressLint("WrongConstant")
fun andRequestPermissions(
    activity: FragmentActivity,
    permissions: Array<String>,
    onAllGranted: () -> Unit,
    onDenied: ((List<String>) -> Unit)? = null,
    shouldShowRationale: (() -> Unit)? = null
) {
    // If the fragment manager has saved state or is destroyed, the function returns without
    // starting a request, so none of the callbacks run.
    if (activity.supportFragmentManager.isStateSaved || activity.supportFragmentManager.isDestroyed) return
    AndPermission.with(activity)
        .runtime()
        .permission(*permissions)
        .onGranted {
            onAllGranted.invoke()
        }.onDenied {
            // For two denied permissions where only one is marked always-denied,
            // shouldShowRationale runs first and then onDenied receives both.
            if (AndPermission.hasAlwaysDeniedPermission(activity, it)) {
                shouldShowRationale?.invoke()
            }
            onDenied?.invoke(it)
        }.start()
}

fun andRequestPermissions(
    activity: FragmentActivity,
    permission: String,
    onAllGranted: () -> Unit, onDenied: ((List<String>) -> Unit)? = null,
    shouldShowRationale: (() -> Unit)? = null
) {
    // Wraps the single permission into a one-element array so it follows the same path.
    andRequestPermissions(
        activity,
        arrayOf(permission),
        onAllGranted,
        onDenied,
        shouldShowRationale
    )
}

fun andRequestPermissions(
    activity: FragmentActivity,
    permission: String,
    callback: PermissionCallback
) = andRequestPermissions(activity, permission,
    { callback.onAllGranted() },
    { callback.onDenied(it) },
    { callback.shouldShowRationale() })

fun andRequestPermissions(
    activity: FragmentActivity,
    permission: Array<String>,
    callback: PermissionCallback
) = andRequestPermissions(activity, permission,
    { callback.onAllGranted() },
    { callback.onDenied(it) },
    { callback.shouldShowRationale() })

fun hasAlwaysDeniedPermission(context: Context, permissions: List<String>): Boolean {
    // Thin pass-through, for a denied list such as the one given to onDenied.
    return AndPermission.hasAlwaysDeniedPermission(context, permissions)
}

/**
 * 判断special权限申请是否被允许
 */
fun isPermissionGranted(context: Context, permission: String): Boolean {
    return AndPermission.hasPermissions(context, permission)
}

/**
 * 弹框提示权限用途，确认后跳转到应用设置页
 * */
fun showPermissionRationale(context: Context, @StringRes title: Int, @StringRes content: Int) {
    // Builds a two-button dialog. Only the right button gets a listener, which opens settings,
    // while the left button just shows its cancel text.
    val params: AppDialog.AppDialogParams = AppDialog.AppDialogParams()
    params.setTitle(context.getString(title))
    params.setContent(context.getString(content))
    params.setBtnCount(2)
    params.setRightText(context.getString(R.string.dialog_request_permission_ok))
    params.setRightListener(object : View.OnClickListener {
        override fun onClick(view: View) {
            launchSettings(context)
        }
    })
    params.setLeftText(context.getString(R.string.dialog_request_permission_cancel))
    AppDialog.Builder(context).create(params).show()
}

fun launchSettings(context: Context) {
    var intent: Intent
    try {
        intent = Intent()
        // NEW_TASK lets the activity start from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", context.packageName, null)
    } catch (e: Exception) {
        // If building the app-details intent throws, the general settings screen is opened
        // instead.
        intent = Intent(Settings.ACTION_SETTINGS)
    }
    context.startActivity(intent)
}

private const val KEY_PRIVACY_POLICY_AGREED = "key_privacy_policy_agreed"

/**隐私条款已同意！*/
fun isPrivacyPolicyAccept(): Boolean {
    // Falls back to false when the flag was never written.
    val accepted =
        KvStorge.getInstance().getBoolean(KEY_PRIVACY_POLICY_AGREED, false)
    if (accepted) {
        return true
    }
    return false
}

fun setPrivacyPolicyStatus(isAccepted: Boolean) {
    // Writing false here makes isPrivacyPolicyAccept report false again.
    KvStorge.getInstance().setBoolean(KEY_PRIVACY_POLICY_AGREED, isAccepted)
}

fun requestOverlayPermission(
    activity: FragmentActivity?,
    onRationale: ((RequestExecutor) -> Unit)?,
    onGranted: (() -> Unit)?,
    onDenied: (() -> Unit)?
) {
    // The activity may be null and is passed unchanged to AndPermission.with.
    AndPermission.with(activity)
        .overlay()
        .rationale { _, _, executor ->
            onRationale?.invoke(executor)
        }
        .onGranted {
            onGranted?.invoke()
        }.onDenied {
            onDenied?.invoke()
        }.start()
}
