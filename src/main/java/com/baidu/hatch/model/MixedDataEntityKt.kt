/*
 * Holds one process-wide mutable map of FeedTemplateEntity objects keyed by string.
 */
@file:JvmName("MixedDataEntityKt")

package com.baidu.hatch.model

val feedTemplateMap = hashMapOf<String, FeedTemplateEntity>()
