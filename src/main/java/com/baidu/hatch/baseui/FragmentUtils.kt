/*
 * Calls the public no-argument constructor by reflection; any failure prints the stack trace and
 * gives null.
 */
package com.baidu.hatch.baseui

import androidx.fragment.app.Fragment

/**
 * 用无参构造创建 Fragment，失败返回 null
 */
fun createFragment(clazz: Class<out Fragment>): Fragment? = try {
    clazz.newInstance()
} catch (e: Exception) {
    e.printStackTrace()
    null
}
