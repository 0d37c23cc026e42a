/*
 * Renders the thumbnail for items[index] when invoked with a scope, an index, a composer and a
 * change bitmask. Whether the item is selected depends on the list held by selectedListDelegate
 * and on currentBean, and that sets the border's width and color. A SelectItemAction wrapping
 * onItemClick and the item is kept in the composer and reused as the click handler. The item is
 * then passed with a CoilImageLoader instance to o0O0o0Oo.o0OoOo0_2.OooO0Oo, and all of this runs
 * only when composer.OooOoO0 returns true.
 */
package io.trtc.tuikit.atomicx.albumpicker.ui.previewer

import OooooOO.oO0O0O0o_2

import Oooooo0.o0O000Oo_2

import androidx.compose.foundation.OooO0OO_2
import androidx.compose.foundation.layout.OooO_2
import androidx.compose.ui.OooOOO_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import io.trtc.tuikit.atomicx.albumpicker.model.BaseBean
import io.trtc.tuikit.atomicx.albumpicker.util.CoilImageLoader
import io.trtc.tuikit.atomicx.basecomponent.theme.ColorScheme

import o0000.o0000oo_2
import o0000.o000OOo_2
import o0000.o000oOoO_2
import o0000.o0ooOOo_2
import o0000.oO0OO0O_2
import o0000.oOO00O0

import o0000oOO.oOO00O_2

import o000O0o.o0O0o_2

import o000OOoO.OooOOO0_2

import o000Oo0O.o0000O00_2

import o000oOoO.o0oOo0O0_2

import o000oo0o.r1

import o00Ooo.o00O0O_2

import oO0OooOo.o0O00OO_2

class SelectedPhotosItemContent(
    private val items: List<BaseBean>,
    private val currentBean: BaseBean,
    private val colors: ColorScheme,
    private val onItemClick: (BaseBean) -> Unit,
    private val selectedListDelegate: oO0OO0O_2<List<BaseBean>>,
) : (o0O000Oo_2, Int, o000OOo_2, Int) -> Unit {

    @o000oOoO_2
    override operator fun invoke(
        scope: o0O000Oo_2,
        index: Int,
        composer: o000OOo_2,
        changed: Int,
    ) {
        var bits = changed
        // The bits under 0b110 describe scope; when the caller left them at zero they are filled
        // from composer.o0ooOO0(scope), so changed 0 with a true result gives 0b100.
        if (bits and 0b110 == 0) bits = bits or if (composer.o0ooOO0(scope)) 0b100 else 0b010
        // The same applies to index in the 0b110000 field: bits 0b100 with a false OooO0o(index)
        // becomes 0b10100.
        if (bits and 0b110000 == 0) bits = bits or if (composer.OooO0o(index)) 0b100000 else 0b10000
        // For 0b10100, masking with 0b10010011 gives 0b10000, which is not 0b10010010, so the
        // first argument is true.
        if (composer.OooOoO0(bits and 0b10010011 != 0b10010010, bits and 1)) {
            if (o0000oo_2.ooOO()) {
                o0000oo_2.oo0o0Oo(-632812321, bits, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
            }
            val item = items[index]
            composer.o0ooOOo(-897841323)
            // The item must both appear in the delegate's list and pass o0O00OO_2.OooO0oO against
            // currentBean to count as selected.
            val isSelected = `SelectedPhotos$lambda$24`(selectedListDelegate).contains(item) && o0O00OO_2.OooO0oO(item, currentBean)
            // Both states go through the same border call and differ only in width and color: 1.5
            // with textColorLink when selected, otherwise 0 with o0O0o_2.OooO0O0.OooOOoo().
            val border = o0oOo0O0_2.OooO0oO(
                androidx.compose.foundation.layout.o000OOo_2.OooOo0o(OooOOO_2.OooOOO, r1.OooO0oO(50f)),
                if (isSelected) r1.OooO0oO(1.5f) else r1.OooO0oO(0f),
                if (isSelected) colors.textColorLink else o0O0o_2.OooO0O0.OooOOoo(),
                o00O0O_2.OooO0oo(r1.OooO0oO(0f)),
            )
            composer.o0ooOOo(1495071928)
            // Reuse the cached click handler unless the callback or the item changed
            val handlerChanged = composer.o0ooOO0(onItemClick) or composer.o000oOoO(item)
            var cachedClickHandler = composer.OoooO()
            // A new SelectItemAction is built and stored with Oooo00O when either input changed or
            // OoooO returned o000OOo_2.OooO00o.OooO00o().
            if (handlerChanged || cachedClickHandler == o000OOo_2.OooO00o.OooO00o()) {
                cachedClickHandler = SelectItemAction(
                    onItemClick = onItemClick,
                    baseBean = item
                )
                composer.Oooo00O(cachedClickHandler)
            }
            @Suppress("UNCHECKED_CAST")
            val rememberedClickHandler = cachedClickHandler as () -> Unit
            composer.o00Oo0()
            val thumbnailPage = OooO0OO_2.OooO0o(border, false, null, null, rememberedClickHandler, 7, null)
            val thumbnailAlignment = oO0O0O0o_2.OooO(oOO00O_2.OooO00o.OooOoo(), false)
            val thumbnailComposition = o0ooOOo_2.OooOO0(composer, 0)
            val thumbnailLocalMap = composer.OooOooO()
            val thumbnailModifier = androidx.compose.ui.OooO0OO_2.OooOOO(composer, thumbnailPage)
            val thumbnailEmitter = o0000O00_2.o0000Ooo
            val thumbnailFactory = thumbnailEmitter.OooO00o()
            if (composer.OooOOoo() == null) o0ooOOo_2.OooOOo()
            composer.OoooOoo()
            if (composer.OooOOO0()) {
                composer.OooooO0(thumbnailFactory)
            } else {
                composer.OooOooo()
            }
            val thumbnailUpdater = oOO00O0.OooO0Oo(composer)
            oOO00O0.OooOOO(thumbnailUpdater, thumbnailAlignment, thumbnailEmitter.OooO0o0())
            oOO00O0.OooOOO(thumbnailUpdater, thumbnailLocalMap, thumbnailEmitter.OooO0oO())
            val thumbnailApplier = thumbnailEmitter.OooO0O0()
            // thumbnailComposition is stored and applied only when OooOOO0 is true or the stored
            // value differs from it; otherwise the update is skipped.
            if (thumbnailUpdater.OooOOO0() || !o0O00OO_2.OooO0oO(thumbnailUpdater.OoooO(), thumbnailComposition)) {
                thumbnailUpdater.Oooo00O(thumbnailComposition)
                thumbnailUpdater.OooOO0o(thumbnailComposition, thumbnailApplier)
            }
            oOO00O0.OooOOO(thumbnailUpdater, thumbnailModifier, thumbnailEmitter.OooO0o())
            val thumbnailBoxScope = OooO_2.OooO00o

            // Passes the item, an empty string, and the loader that CoilImageLoader.getInstance
            // returns for the value read with composer.o0ooOoO.
            o0O0o0Oo.o0OoOo0_2.OooO0Oo(
                item,
                "",
                CoilImageLoader.getInstance(composer.o0ooOoO(AndroidCompositionLocals_androidKt.OooO0oO())),
                androidx.compose.foundation.layout.o000OOo_2.OooO0o(OooOOO_2.OooOOO, 0f, 1, null),
                null,
                null,
                null,
                OooOOO0_2.OooO00o.OooO00o(),
                0f,
                null,
                0,
                false,
                composer,
                12586032,
                0,
                3952,
            )
            composer.Oooo0()
            composer.o00Oo0()
            // This uses the same ooOO() check that guarded the earlier call carrying the LazyDsl
            // label.
            if (o0000oo_2.ooOO()) o0000oo_2.o0OO00O()

            return
        }
        // Reached only when OooOoO0 returns false, in which case none of the item body above runs.
        composer.Oooooo()
    }
}
