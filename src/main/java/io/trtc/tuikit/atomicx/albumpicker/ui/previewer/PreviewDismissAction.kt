/*
 * A suspend function object that ignores its CoroutineScope argument and simply calls onDismiss.
 */
package io.trtc.tuikit.atomicx.albumpicker.ui.previewer

import kotlinx.coroutines.CoroutineScope

internal class PreviewDismissAction(private val onDismiss: () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onDismiss()
    }
}
