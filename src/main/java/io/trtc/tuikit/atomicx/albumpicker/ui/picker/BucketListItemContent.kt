/*
 * Renders one row of the folder list in a lazy list. It first works out from change flags whether
 * the row must be redrawn. If so, it draws the bean at that index with BucketItem and passes on
 * the shared click callback. The list and the callback are fixed at construction, so every index
 * the list passes must refer to that same list.
 */
package io.trtc.tuikit.atomicx.albumpicker.ui.picker

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import io.trtc.tuikit.atomicx.albumpicker.model.BucketBean

/** 相册列表条目内容：按下标渲染 BucketItem。 */
internal class BucketListItemContent(
    private val items: List<BucketBean>,
    private val onItemClick: (resource: BucketBean) -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Composable
    override operator fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // dirty starts from the caller's flags and gets scope and index bits only where the caller
        // left them unset.
        var dirty: Int
        dirty = changed
        if ((changed and 6) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 48) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The body runs when the flags show a change; otherwise the earlier output of this group
        // is kept.
        if (composer.shouldExecute((dirty and 147) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
            }
            // index must lie within items.
            val item: BucketBean = items.get(index)
            // This start and the end call below must stay paired around BucketItem.
            composer.startReplaceableGroup(1146759394)
            BucketItem(item, onItemClick, composer, 0)
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
