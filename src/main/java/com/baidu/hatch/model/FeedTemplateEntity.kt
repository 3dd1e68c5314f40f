/*
 * Pairs an HAObjectEntity subclass with a View subclass; both nullable.
 */
package com.baidu.hatch.model

import android.view.View
import kotlin.reflect.KClass

data class FeedTemplateEntity(
        var dataClass: KClass<out HAObjectEntity>? = null,
        var viewClass: KClass<out View>? = null
)
