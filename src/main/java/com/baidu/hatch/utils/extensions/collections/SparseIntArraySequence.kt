/*
 * Exposes a SparseIntArray's values lazily as a Sequence of Int. Each call to iterator starts a
 * fresh index at 0; hasNext uses the size captured then, and next throws
 * ConcurrentModificationException once the array has grown or shrunk.
 */
package com.baidu.hatch.utils.extensions.collections

import android.util.SparseIntArray
import java.util.ConcurrentModificationException

@PublishedApi
internal class SparseIntArraySequence(private val sparseIntArray: SparseIntArray) : Sequence<Int> {

    override fun iterator(): Iterator<Int> {
        return SparseIntArrayIterator()
    }

    inner class SparseIntArrayIterator : Iterator<Int> {
        private val size = sparseIntArray.size()
        private var index = 0

        override fun hasNext() = size > index

        override fun next(): Int {
            if (sparseIntArray.size() != size) throw ConcurrentModificationException()

            return sparseIntArray.valueAt(index++)
        }
    }
}
