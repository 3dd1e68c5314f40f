/*
 * Response that carries only the shared error code and messages.
 */
package com.baidu.hatch.bean

class CommonResult : BaseBean()
