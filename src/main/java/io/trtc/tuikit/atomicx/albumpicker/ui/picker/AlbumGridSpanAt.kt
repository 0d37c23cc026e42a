/*
 * Turns a per-item span lambda, which runs with the grid's span scope as its receiver, into the
 * index-based form the grid calls, looking up the bean in a fixed list.
 */
package io.trtc.tuikit.atomicx.albumpicker.ui.picker

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import io.trtc.tuikit.atomicx.albumpicker.model.BaseBean

/** 按下标取出条目，返回该条目在网格中的 span。 */
internal class AlbumGridSpanAt<T : BaseBean>(
    private val span: LazyGridItemSpanScope.(item: T) -> GridItemSpan,
    private val items: List<T>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    /**
     * scope becomes the lambda's receiver, and index must lie within items.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(scope, items[index])
}
