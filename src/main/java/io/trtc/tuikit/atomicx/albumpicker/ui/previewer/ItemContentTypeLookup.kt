/*
 * Returns contentType applied to the item at a given list position.
 */
package io.trtc.tuikit.atomicx.albumpicker.ui.previewer

class ItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
