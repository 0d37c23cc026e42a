package io.trtc.tuikit.atomicx.albumpicker.ui.picker

/**
 * 网格 items() 默认的 contentType：对任意条目都返回 null。
 */
internal object AlbumGridNullKey : Function1<Any?, Nothing?> {
    /**
     * Returning null for every item puts all entries under one content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
