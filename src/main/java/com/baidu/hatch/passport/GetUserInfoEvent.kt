/*
 * Event value carrying one success flag for a user-info fetch.
 */
package com.baidu.hatch.passport

data class GetUserInfoEvent(val isSuccess: Boolean)
