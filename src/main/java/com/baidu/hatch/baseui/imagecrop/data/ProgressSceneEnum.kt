/*
 * Passed to showProgressDialog so the host knows which step is running.
 */
package com.baidu.hatch.baseui.imagecrop.data

/**
 * 显示进度框的场景
 */
enum class ProgressSceneEnum {
    crop
}
