package com.baidu.upup.core.base

import com.baidu.hatch.db.dao.DraftDao
import com.baidu.hatch.db.dao.FeedDao
import com.baidu.upup.core.net.NetService

/**
 * Function forms of the shared service and DAOs declared in UPHttpRequestUtility.kt, as the wrappers
 * and screens call them.
 */
fun getService(): NetService = service

fun getFeedDao(): FeedDao = feedDao

fun getDraftDao(): DraftDao = draftDao
