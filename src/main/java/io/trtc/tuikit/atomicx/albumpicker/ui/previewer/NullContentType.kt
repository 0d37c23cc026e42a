/*
 * A content-type function that returns null for every item passed in.
 */
package io.trtc.tuikit.atomicx.albumpicker.ui.previewer

object NullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
