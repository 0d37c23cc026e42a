/*
 * A function object that passes its stored baseBean to onItemClick each time it is invoked.
 */
package io.trtc.tuikit.atomicx.albumpicker.ui.previewer

import io.trtc.tuikit.atomicx.albumpicker.model.BaseBean

internal class SelectItemAction(
    private val onItemClick: (BaseBean) -> Unit,
    private val baseBean: BaseBean
) : () -> Unit {
    override fun invoke() {
        onItemClick(baseBean)
    }
}
