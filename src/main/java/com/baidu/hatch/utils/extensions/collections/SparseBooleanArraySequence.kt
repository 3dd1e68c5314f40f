/*
 * Presents a SparseBooleanArray's values as a Sequence, read by index in ascending key order. An
 * iterator records the size at creation and next compares it with the current size, so only edits
 * that change the size raise ConcurrentModificationException.
 */
package com.baidu.hatch.utils.extensions.collections

import android.util.SparseBooleanArray
import java.util.ConcurrentModificationException

@PublishedApi
internal class SparseBooleanArraySequence(private val sparseBooleanArray: SparseBooleanArray) : Sequence<Boolean> {

    override fun iterator(): Iterator<Boolean> {
        return SparseIntArrayIterator()
    }

    inner class SparseIntArrayIterator : Iterator<Boolean> {
        private val size = sparseBooleanArray.size()
        private var index = 0

        override fun hasNext() = size > index

        override fun next(): Boolean {
            if (sparseBooleanArray.size() != size) throw ConcurrentModificationException()

            return sparseBooleanArray.valueAt(index++)
        }
    }
}
