/*
 * Listener with four stages: start, success, failure and finish.
 */
package com.baidu.hatch.passport

interface OnGetTplStokenCallback {
    fun onStart()

    fun onSuccess()

    fun onFailure()

    fun onFinish()
}
