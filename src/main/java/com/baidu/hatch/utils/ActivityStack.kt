/*
 * Keeps a process-wide stack of activities in the order they were added, with the last element as
 * the current one. Callers add and remove entries themselves. Class lookups match the exact
 * runtime class only, so a subclass does not match its parent.
 */
package com.baidu.hatch.utils

import android.app.Activity

import java.util.Stack

import kotlin.reflect.KClass

object ActivityStack {
    private val sActivityStack = Stack<Activity>()

    fun add(activity: Activity) {
        sActivityStack.add(activity)
    }

    fun remove(activity: Activity) = sActivityStack.remove(activity)

    fun findActivity(cls: KClass<out Activity>): Activity? = sActivityStack.find {
        it::class == cls
    }

    fun existActivity(cls: KClass<out Activity>): Boolean = sActivityStack.any {
        it::class == cls
    }

    /**
     * The scan runs from the top down, so the last match kept is the lowest index. It returns that
     * index minus one. Example: with [A, B, A] and class A the match is index 0, so the result is
     * -1, the same as when nothing matches.
     */
    fun findActivityPreIndex(cls: KClass<out Activity>): Int {
        var index = 0
        (sActivityStack.size - 1 downTo 0).forEach {
            if(sActivityStack[it]::class == cls){
                index = it
            }
        }
        return index - 1
    }

    fun size(): Int = sActivityStack.size

    /**
     * Empties the whole stack. Activities of excludeCls are removed but not finished.
     */
    fun finishAll(excludeCls: KClass<out Activity>? = null) {
        while (sActivityStack.isNotEmpty()) {
            val pop = sActivityStack.pop()
            if (pop::class != excludeCls) pop.finish()
        }
    }

    fun get(idx: Int): Activity? = sActivityStack.getOrNull(idx)

    fun getCurrent(): Activity? = sActivityStack.let {
        when (it.size) {
            0 -> null
            else -> it[it.size - 1]
        }
    }

    fun getPrev(): Activity? = sActivityStack.takeIf { it.size > 1 }?.let {
        it[it.size - 2]
    }

    /**
     * peek and pop throw EmptyStackException when the stack is empty, unlike getCurrent.
     */
    fun peek(): Activity = sActivityStack.peek()

    fun pop(): Activity = sActivityStack.pop()
}
