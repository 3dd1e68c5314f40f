/*
 * assignId used for null or empty ids and never removed.
 */
@file:JvmName("DuplicateProcessorManagerFactoryKt")

package com.baidu.upup.ui.feed.reportcmd

internal const val DEFAULT_ASSIGN_ID = "1"
