/*
 * Holds two shared color schemes, light and dark, each built once when the class is first
 * initialized and returned through static getters. The dark scheme is filled positionally from
 * Colors.INSTANCE tokens in a static initializer, while the light scheme takes only 0L color
 * arguments plus trailing int and null arguments. Both are static finals, so every caller gets the
 * same two instances.
 */
package io.trtc.tuikit.atomicx.basecomponent.theme;

import org.jetbrains.annotations.NotNull;

public final class ColorSchemeKt {
    /**
     * Built at class load with every color argument 0L, followed by -1, -1, 32767 and null; unlike
     * the dark scheme, it reads nothing from Colors.
     */
    @NotNull
    private static final ColorScheme LightColorScheme = new ColorScheme(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1, -1, 32767, null);
    @NotNull
    private static final ColorScheme DarkColorScheme;

    static {
        // Runs once, after LightColorScheme is assigned, because static initializers execute in
        // textual order.
        Colors colors = Colors.INSTANCE;
        // Arguments are positional: each getter fills the ColorScheme parameter at its index, so
        // inserting, dropping or swapping one shifts every later color into the wrong slot.
        // Several tokens repeat across slots, for example GrayDark3 and ThemeDark5.
        DarkColorScheme = new ColorScheme(colors.getWhite2_0d7_KjU(), colors.getWhite4_0d7_KjU(), colors.getWhite6_0d7_KjU(), colors.getWhite7_0d7_KjU(), colors.getWhite1_0d7_KjU(), colors.getWhite5_0d7_KjU(), colors.getThemeDark6_0d7_KjU(), colors.getThemeDark5_0d7_KjU(), colors.getThemeDark7_0d7_KjU(), colors.getThemeDark2_0d7_KjU(), colors.getBlack2_0d7_KjU(), colors.getBlack4_0d7_KjU(), colors.getOrangeDark6_0d7_KjU(), colors.getGreenDark6_0d7_KjU(), colors.getRedDark6_0d7_KjU(), colors.getGrayDark1_0d7_KjU(), colors.getGrayDark2_0d7_KjU(), colors.getGrayDark2_0d7_KjU(), colors.getGrayDark3_0d7_KjU(), colors.getGrayDark3_0d7_KjU(), colors.getGrayDark4_0d7_KjU(), colors.getGrayDark3_0d7_KjU(), colors.getGrayDark3_0d7_KjU(), colors.getGrayDark3_0d7_KjU(), colors.getThemeDark7_0d7_KjU(), colors.getGrayDark1_0d7_KjU(), colors.getBlack4_0d7_KjU(), colors.getBlack6_0d7_KjU(), colors.getBlack4_0d7_KjU(), colors.getBlack8_0d7_KjU(), colors.getBlack2_0d7_KjU(), colors.getThemeDark2_0d7_KjU(), colors.getGrayDark4_0d7_KjU(), colors.getGrayDark3_0d7_KjU(), colors.getGrayDark5_0d7_KjU(), colors.getBlack8_0d7_KjU(), colors.getGrayDark2_0d7_KjU(), colors.getGrayDark3_0d7_KjU(), colors.getThemeDark2_0d7_KjU(), colors.getThemeDark6_0d7_KjU(), colors.getThemeDark5_0d7_KjU(), colors.getThemeDark7_0d7_KjU(), colors.getThemeDark2_0d7_KjU(), colors.getGrayDark4_0d7_KjU(), colors.getGrayDark3_0d7_KjU(), colors.getGrayDark5_0d7_KjU(), colors.getGrayDark3_0d7_KjU(), colors.getGreenDark6_0d7_KjU(), colors.getRedDark6_0d7_KjU(), colors.getRedDark2_0d7_KjU(), colors.getRedDark5_0d7_KjU(), colors.getRedDark7_0d7_KjU(), colors.getWhite1_0d7_KjU(), colors.getBlack5_0d7_KjU(), colors.getGrayDark3_0d7_KjU(), colors.getGrayDark4_0d7_KjU(), colors.getGrayDark2_0d7_KjU(), colors.getWhite7_0d7_KjU(), colors.getWhite6_0d7_KjU(), colors.getGrayDark3_0d7_KjU(), colors.getGrayDark4_0d7_KjU(), colors.getThemeDark5_0d7_KjU(), colors.getOrangeDark2_0d7_KjU(), colors.getGreenDark2_0d7_KjU(), colors.getRedDark2_0d7_KjU(), colors.getThemeDark2_0d7_KjU(), colors.getAccentTurquoiseDark_0d7_KjU(), colors.getThemeDark5_0d7_KjU(), colors.getAccentPurpleDark_0d7_KjU(), colors.getAccentMagentaDark_0d7_KjU(), colors.getGrayDark4_0d7_KjU(), colors.getThemeDark5_0d7_KjU(), colors.getWhite1_0d7_KjU(), colors.getThemeDark5_0d7_KjU(), colors.getGrayDark5_0d7_KjU(), colors.getWhite1_0d7_KjU(), colors.getGrayDark5_0d7_KjU(), colors.getGrayDark4_0d7_KjU(), colors.getGrayDark4_0d7_KjU(), null);
    }

    /**
     * Returns the single shared dark instance; no new scheme is built per call.
     */
    @NotNull
    public static final ColorScheme getDarkColorScheme() {
        return DarkColorScheme;
    }

    /**
     * Returns the single shared light instance built at class load.
     */
    @NotNull
    public static final ColorScheme getLightColorScheme() {
        return LightColorScheme;
    }
}
