/*
 * Holds a value or a throwable. then applies f only when error is null and catches anything f
 * throws, so an earlier failure passes down a chain unchanged.
 */
package com.baidu.hatch.utils.extensions

data class AttemptResult<out T> @PublishedApi internal constructor(val value: T?, val error: Throwable?) {
    val hasValue: Boolean
        get() = error == null

    val isError: Boolean
        get() = error != null

    fun <R> then(f: (T?) -> R): AttemptResult<R> {
        if (error != null) return this as AttemptResult<R>
        return try {
            AttemptResult(f(value), null)
        } catch (t: Throwable) {
            AttemptResult(null, t)
        }
    }
}
