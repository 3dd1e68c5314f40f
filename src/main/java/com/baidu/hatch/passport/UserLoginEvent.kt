/*
 * Event value carrying a single login flag.
 */
package com.baidu.hatch.passport

data class UserLoginEvent(val isLogin: Boolean)
