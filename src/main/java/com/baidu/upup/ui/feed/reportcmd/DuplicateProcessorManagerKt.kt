/*
 * Initial capacity shared by the feed caches and the manager map.
 */
@file:JvmName("DuplicateProcessorManagerKt")

package com.baidu.upup.ui.feed.reportcmd

internal const val INIT_SIZE = 10
