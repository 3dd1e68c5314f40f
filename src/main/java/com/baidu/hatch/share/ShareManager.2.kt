package com.baidu.hatch.share

import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.searchbox.common.runtime.AppRuntime

/**
 * WeChat thumbnail byte limit: 32 * 1024 = 32768 bytes.
 */
const val WECHAT_THUMBNAIL_MAX_BYTE_SIZE = 32 * 1024

/**
 * WeChat full-image byte limit: 10 * 1024 * 1024 = 10485760 bytes.
 */
const val WECHAT_IMAGE_MAX_BYTE_SIZE = 10 * 1024 * 1024

/**
 * Each toast helper uses the application context, so no Activity reference is needed or held.
 */
fun shareSuccess() {
    UniversalToast.makeText(AppRuntime.getAppContext(), R.string.lib_share_success).showToast()
}

fun copySuccess() {
    UniversalToast.makeText(AppRuntime.getAppContext(), R.string.lib_copy_success).showToast()
}

fun shareFailure() {
    UniversalToast.makeText(AppRuntime.getAppContext(), R.string.lib_share_failure).showToast()
}

fun copyFailure() {
    UniversalToast.makeText(AppRuntime.getAppContext(), R.string.lib_copy_failure).showToast()
}

fun wxUninstalled() {
    UniversalToast.makeText(AppRuntime.getAppContext(), R.string.wx_uninstalled).showToast()
}

fun wbUninstalled() {
    UniversalToast.makeText(AppRuntime.getAppContext(), R.string.wb_uninstalled).showToast()
}

fun qqUninstalled() {
    UniversalToast.makeText(AppRuntime.getAppContext(), R.string.qq_uninstalled).showToast()
}

fun reportSuccess() {
    UniversalToast.makeText(AppRuntime.getAppContext(), R.string.lib_report_success).showToast()
}
