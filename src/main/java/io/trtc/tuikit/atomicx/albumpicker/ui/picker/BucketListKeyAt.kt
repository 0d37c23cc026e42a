/*
 * Turns a per-item key lambda into an index lookup over a fixed list, so the lazy list can key
 * each row.
 */
package io.trtc.tuikit.atomicx.albumpicker.ui.picker

import io.trtc.tuikit.atomicx.albumpicker.model.BucketBean

/** 按下标取出条目，返回该条目的 key。 */
internal class BucketListKeyAt<T : BucketBean>(
    private val key: (item: T) -> Any,
    private val items: List<T>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
