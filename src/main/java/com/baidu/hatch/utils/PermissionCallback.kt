/*
 * Receives the three possible outcomes of a permission request.
 */
package com.baidu.hatch.utils

interface PermissionCallback {
    fun onAllGranted()
    fun onDenied(permissions: List<String>)
    fun shouldShowRationale()
}
