/*
 * Event posted by notifyLoginStateChanged, carrying the new login state.
 */
package com.baidu.hatch.passport

data class PassportAuthEvent(val isSuccess: Boolean)
