/*
 * Holds the edit type and entered text that EditUserInfoActivity posts on confirm.
 */
package com.baidu.upup.ui.me

data class EditUserInfoEvent(var type:String , var content: String)
