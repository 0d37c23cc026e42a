package io.trtc.tuikit.atomicx.albumpicker.ui.previewer

/** Returns the key of the item at the given index. */
class ItemKeyLookup(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException when index lies outside items.
     */
    override fun invoke(index: Int) = key(items[index])
}
