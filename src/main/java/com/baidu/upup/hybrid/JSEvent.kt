/*
 * Carries one bridge call, an action name with its parsed arguments, as an event-bus message.
 */
package com.baidu.upup.hybrid

data class JSEvent(val action: String, val args: JSInvokerArgs)
