/*
 * Holds a theme mode and an optional, unvalidated primary color string that kotlinx serialization
 * and Android parcels can both carry.
 */
package io.trtc.tuikit.atomicx.basecomponent.theme

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ThemeConfig(
    val mode: ThemeMode,
    val primaryColor: String?
) : Parcelable
