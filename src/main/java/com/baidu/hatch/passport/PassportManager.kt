package com.baidu.hatch.passport

/**
 * Private at top level, so this tag is visible only in this file.
 */
private val TAG = "PassportManager"
