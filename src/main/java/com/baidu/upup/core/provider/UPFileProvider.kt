package com.baidu.upup.core.provider

import androidx.core.content.FileProvider

/*
* 文件系统提供者
* */
class UPFileProvider: FileProvider() {
}
