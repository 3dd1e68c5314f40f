/*
 * Adds reverse-order iteration to arrays and exposes Android's sparse arrays as lazy value
 * sequences, each backed by a sequence class that reads values by index from 0 up to the size
 * captured when iteration starts.
 */
package com.baidu.hatch.utils.extensions.collections

import android.util.SparseArray
import android.util.SparseBooleanArray
import android.util.SparseIntArray

fun <T> Array<T>.forEachReversedByIndex(f: (T) -> Unit) {
    for (i in indices.reversed()) {
        f(this[i])
    }
}

fun <T> Array<T>.forEachReversedWithIndex(f: (Int, T) -> Unit) {
    for (i in indices.reversed()) {
        f(i, this[i])
    }
}

fun <T> SparseArray<T>.asSequence(): Sequence<T> {
    return SparseArraySequence(this)
}

fun SparseBooleanArray.asSequence(): Sequence<Boolean> {
    return SparseBooleanArraySequence(this)
}

fun SparseIntArray.asSequence(): Sequence<Int> {
    return SparseIntArraySequence(this)
}
