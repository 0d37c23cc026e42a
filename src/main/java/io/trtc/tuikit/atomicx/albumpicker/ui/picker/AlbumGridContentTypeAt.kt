/*
 * Turns a per-item contentType lambda into the index lookup a lazy grid asks for, reading beans
 * from a fixed list.
 */
package io.trtc.tuikit.atomicx.albumpicker.ui.picker

import io.trtc.tuikit.atomicx.albumpicker.model.BaseBean

/**
 * 按下标取出条目，返回该条目的 contentType。
 */
internal class AlbumGridContentTypeAt<T : BaseBean>(
    private val contentType: (item: T) -> Any?,
    private val items: List<T>
) : Function1<Int, Any?> {
    /**
     * index must lie within items; a null result is passed on unchanged.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
