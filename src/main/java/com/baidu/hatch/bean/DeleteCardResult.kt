/*
 * Card deletion response with only the shared error code and messages.
 */
package com.baidu.hatch.bean

class DeleteCardResult : BaseBean()
