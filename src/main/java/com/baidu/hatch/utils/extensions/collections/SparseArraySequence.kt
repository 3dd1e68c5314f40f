/*
 * Wraps a SparseArray as a Sequence of its values in ascending key order. Each iterator records
 * the size when it is created, and next throws ConcurrentModificationException if the array's size
 * has changed since then.
 */
package com.baidu.hatch.utils.extensions.collections

import android.util.SparseArray
import java.util.ConcurrentModificationException

@PublishedApi
internal class SparseArraySequence<out T>(private val sparseArray: SparseArray<T>) : Sequence<T> {

    override fun iterator(): Iterator<T> {
        return SparseArrayIterator()
    }

    inner class SparseArrayIterator : Iterator<T> {
        private val size = sparseArray.size()
        private var index = 0

        override fun hasNext() = size > index

        override fun next(): T {
            if (sparseArray.size() != size) throw ConcurrentModificationException()

            return sparseArray.valueAt(index++)
        }
    }
}
