/*
 * Holds a fixed palette of colors as private static long constants and exposes each through its
 * own public getter on one shared INSTANCE. Each constant is built once, during class
 * initialization, by passing a 32-bit ARGB literal to Compose's ColorKt.Color. Each getter returns
 * that color's packed long value, not a Color object, and does no work beyond reading the field.
 * Nothing is changed after initialization, so any getter may be read from any thread and in any
 * order. Equality, hashing and toString treat every Colors instance as the same value, which fits
 * a class whose only constructor is private.
 */
package io.trtc.tuikit.atomicx.basecomponent.theme;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.ColorKt;

@StabilityInferred(parameters = 1)
public final class Colors {

    public static final int $stable = 0;
    /**
     * Sole instance through which callers reach the getters; the private constructor means no
     * other instance is made from outside the class.
     */
    @NonNull
    public static final Colors INSTANCE = new Colors();
    /**
     * Each field stores the long returned by ColorKt.Color, which is the packed form of a Compose
     * Color rather than the ARGB literal passed in, so comparing a getter result with a raw ARGB
     * number will not match.
     */
    private static final long Black1 = ColorKt.Color(4278190080L);
    private static final long Black2 = ColorKt.Color(3858759680L);
    private static final long Black3 = ColorKt.Color(3087007744L);
    private static final long Black4 = ColorKt.Color(2348810240L);
    /**
     * Literals up to 2147483647 fit in an int and select the Int overload of Color, while larger
     * ones such as 2348810240 on the line above need the L suffix and select the Long overload;
     * both read the value as 32-bit ARGB, so the suffix changes the overload, not the resulting
     * color.
     */
    private static final long Black5 = ColorKt.Color(1711276032);
    private static final long Black6 = ColorKt.Color(1073741824);
    private static final long Black7 = ColorKt.Color(520093696);
    private static final long Black8 = ColorKt.Color(251658240);
    private static final long White1 = ColorKt.Color(4294967295L);
    private static final long White2 = ColorKt.Color(3992977407L);
    private static final long White3 = ColorKt.Color(3221225471L);
    private static final long White4 = ColorKt.Color(2365587455L);
    private static final long White5 = ColorKt.Color(1811939327);
    private static final long White6 = ColorKt.Color(1308622847);
    private static final long White7 = ColorKt.Color(620756991);
    private static final long GrayLight1 = ColorKt.Color(4294572796L);
    private static final long GrayLight2 = ColorKt.Color(4293980919L);
    private static final long GrayLight3 = ColorKt.Color(4293323248L);
    private static final long GrayLight4 = ColorKt.Color(4291941598L);
    private static final long GrayLight5 = ColorKt.Color(4290823116L);
    private static final long GrayLight6 = ColorKt.Color(4289967806L);
    private static final long GrayLight7 = ColorKt.Color(4289046960L);
    private static final long GrayDark1 = ColorKt.Color(4279440407L);
    private static final long GrayDark2 = ColorKt.Color(4280229924L);
    private static final long GrayDark3 = ColorKt.Color(4281019440L);
    private static final long GrayDark4 = ColorKt.Color(4282006594L);
    private static final long GrayDark5 = ColorKt.Color(4282927439L);
    private static final long GrayDark6 = ColorKt.Color(4283717212L);
    private static final long GrayDark7 = ColorKt.Color(4284770928L);
    /**
     * The Theme, Green, Red and Orange families each define steps 1 to 10 in both their Light and
     * Dark sets, while the Gray families define only 1 to 7.
     */
    private static final long ThemeLight1 = ColorKt.Color(4293653503L);
    private static final long ThemeLight2 = ColorKt.Color(4291617535L);
    private static final long ThemeLight3 = ColorKt.Color(4289581055L);
    private static final long ThemeLight4 = ColorKt.Color(4286230527L);
    private static final long ThemeLight5 = ColorKt.Color(4282747125L);
    private static final long ThemeLight6 = ColorKt.Color(4280051429L);
    private static final long ThemeLight7 = ColorKt.Color(4279060927L);
    private static final long ThemeLight8 = ColorKt.Color(4278399129L);
    private static final long ThemeLight9 = ColorKt.Color(4278198131L);
    private static final long ThemeLight10 = ColorKt.Color(4278194765L);
    private static final long ThemeDark1 = ColorKt.Color(4280034099L);
    private static final long ThemeDark2 = ColorKt.Color(4280561735L);
    private static final long ThemeDark3 = ColorKt.Color(4281288821L);
    private static final long ThemeDark4 = ColorKt.Color(4281359270L);
    private static final long ThemeDark5 = ColorKt.Color(4281035478L);
    private static final long ThemeDark6 = ColorKt.Color(4282418943L);
    private static final long ThemeDark7 = ColorKt.Color(4284259839L);
    private static final long ThemeDark8 = ColorKt.Color(4286099711L);
    private static final long ThemeDark9 = ColorKt.Color(4288464895L);
    private static final long ThemeDark10 = ColorKt.Color(4290961151L);
    private static final long GreenLight1 = ColorKt.Color(4292672233L);
    private static final long GreenLight2 = ColorKt.Color(4290179281L);
    private static final long GreenLight3 = ColorKt.Color(4286899125L);
    private static final long GreenLight4 = ColorKt.Color(4284143262L);
    private static final long GreenLight5 = ColorKt.Color(4282173836L);
    private static final long GreenLight6 = ColorKt.Color(4278894455L);
    private static final long GreenLight7 = ColorKt.Color(4278822760L);
    private static final long GreenLight8 = ColorKt.Color(4278685529L);
    private static final long GreenLight9 = ColorKt.Color(4278612041L);
    private static final long GreenLight10 = ColorKt.Color(4278471991L);
    private static final long GreenDark1 = ColorKt.Color(4279903776L);
    private static final long GreenDark2 = ColorKt.Color(4280431916L);
    private static final long GreenDark3 = ColorKt.Color(4281290559L);
    private static final long GreenDark4 = ColorKt.Color(4281824085L);
    private static final long GreenDark5 = ColorKt.Color(4281765733L);
    private static final long GreenDark6 = ColorKt.Color(4281902707L);
    private static final long GreenDark7 = ColorKt.Color(4284659083L);
    private static final long GreenDark8 = ColorKt.Color(4287350697L);
    private static final long GreenDark9 = ColorKt.Color(4289320125L);
    private static final long GreenDark10 = ColorKt.Color(4291356117L);
    private static final long RedLight1 = ColorKt.Color(4294961126L);
    private static final long RedLight2 = ColorKt.Color(4294756807L);
    private static final long RedLight3 = ColorKt.Color(4294618796L);
    private static final long RedLight4 = ColorKt.Color(4294281609L);
    private static final long RedLight5 = ColorKt.Color(4293420646L);
    private static final long RedLight6 = ColorKt.Color(4293215557L);
    private static final long RedLight7 = ColorKt.Color(4291376185L);
    private static final long RedLight8 = ColorKt.Color(4289538356L);
    private static final long RedLight9 = ColorKt.Color(4287570477L);
    private static final long RedLight10 = ColorKt.Color(4285209127L);
    private static final long RedDark1 = ColorKt.Color(4281015327L);
    private static final long RedDark2 = ColorKt.Color(4282524452L);
    private static final long RedDark3 = ColorKt.Color(4284559924L);
    private static final long RedDark4 = ColorKt.Color(4287251010L);
    private static final long RedDark5 = ColorKt.Color(4290925646L);
    private static final long RedDark6 = ColorKt.Color(4293286220L);
    private static final long RedDark7 = ColorKt.Color(4293229166L);
    private static final long RedDark8 = ColorKt.Color(4294157721L);
    private static final long RedDark9 = ColorKt.Color(4294626243L);
    private static final long RedDark10 = ColorKt.Color(4294632670L);
    private static final long OrangeLight1 = ColorKt.Color(4294962907L);
    private static final long OrangeLight2 = ColorKt.Color(4294956722L);
    private static final long OrangeLight3 = ColorKt.Color(4294950533L);
    private static final long OrangeLight4 = ColorKt.Color(4294943829L);
    private static final long OrangeLight5 = ColorKt.Color(4294937387L);
    private static final long OrangeLight6 = ColorKt.Color(4294930944L);
    private static final long OrangeLight7 = ColorKt.Color(4292893952L);
    private static final long OrangeLight8 = ColorKt.Color(4290726144L);
    private static final long OrangeLight9 = ColorKt.Color(4287575819L);
    private static final long OrangeLight10 = ColorKt.Color(4284883456L);
    private static final long OrangeDark1 = ColorKt.Color(4280359449L);
    private static final long OrangeDark2 = ColorKt.Color(4281672474L);
    private static final long OrangeDark3 = ColorKt.Color(4282789407L);
    private static final long OrangeDark4 = ColorKt.Color(4284824609L);
    private static final long OrangeDark5 = ColorKt.Color(4288042538L);
    private static final long OrangeDark6 = ColorKt.Color(4293099314L);
    private static final long OrangeDark7 = ColorKt.Color(4293104978L);
    private static final long OrangeDark8 = ColorKt.Color(4293832050L);
    private static final long OrangeDark9 = ColorKt.Color(4294430628L);
    private static final long OrangeDark10 = ColorKt.Color(4294568401L);
    /**
     * The only entry outside the numbered families and the accent set; its literal is small enough
     * for the Int overload, like Black5 to Black8 and White5 to White7.
     */
    private static final long Transparent = ColorKt.Color(16777215);
    /**
     * Accent colors carry no step number: four hue names, each with one Light and one Dark field.
     */
    private static final long AccentTurquoiseLight = ColorKt.Color(4278234070L);
    private static final long AccentPurpleLight = ColorKt.Color(4286666751L);
    private static final long AccentMagentaLight = ColorKt.Color(4294264191L);
    private static final long AccentOrangeLight = ColorKt.Color(4294928972L);
    private static final long AccentTurquoiseDark = ColorKt.Color(4278226866L);
    private static final long AccentPurpleDark = ColorKt.Color(4285086960L);
    private static final long AccentMagentaDark = ColorKt.Color(4290916182L);
    private static final long AccentOrangeDark = ColorKt.Color(4294073141L);

    /**
     * Private so INSTANCE stays the only instance made outside this class. It runs before the
     * palette fields below are assigned, because INSTANCE is declared first; that is harmless only
     * while the constructor reads none of them, since it would see zero.
     */
    private Colors() {
    }

    @Override
    @NonNull
    public String toString() {
        return "Colors";
    }

    @Override
    public int hashCode() {
        return 571403839;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Identity shortcut; with only INSTANCE in use this is the usual path.
        if (this == other) {
            return true;
        }
        // Also rejects null, since instanceof is false for null, and any object of another type.
        if (!(other instanceof Colors)) {
            return false;
        }
        // Any other Colors instance counts as equal because the class has no instance state to
        // compare.
        return true;
    }

    /**
     * Returns the stored packed value unchanged, with no computation or allocation; every getter
     * below follows this same pattern. The Black getters cover steps 1 to 8.
     */
    public final long getBlack1_0d7_KjU() {
        return Black1;
    }

    public final long getBlack2_0d7_KjU() {
        return Black2;
    }

    public final long getBlack3_0d7_KjU() {
        return Black3;
    }

    public final long getBlack4_0d7_KjU() {
        return Black4;
    }

    public final long getBlack5_0d7_KjU() {
        return Black5;
    }

    public final long getBlack6_0d7_KjU() {
        return Black6;
    }

    public final long getBlack7_0d7_KjU() {
        return Black7;
    }

    public final long getBlack8_0d7_KjU() {
        return Black8;
    }

    /**
     * The White getters stop at step 7, one short of the Black set, so code that pairs Black and
     * White by step has no White8 to use.
     */
    public final long getWhite1_0d7_KjU() {
        return White1;
    }

    public final long getWhite2_0d7_KjU() {
        return White2;
    }

    public final long getWhite3_0d7_KjU() {
        return White3;
    }

    public final long getWhite4_0d7_KjU() {
        return White4;
    }

    public final long getWhite5_0d7_KjU() {
        return White5;
    }

    public final long getWhite6_0d7_KjU() {
        return White6;
    }

    public final long getWhite7_0d7_KjU() {
        return White7;
    }

    /**
     * The GrayLight getters cover steps 1 to 7.
     */
    public final long getGrayLight1_0d7_KjU() {
        return GrayLight1;
    }

    public final long getGrayLight2_0d7_KjU() {
        return GrayLight2;
    }

    public final long getGrayLight3_0d7_KjU() {
        return GrayLight3;
    }

    public final long getGrayLight4_0d7_KjU() {
        return GrayLight4;
    }

    public final long getGrayLight5_0d7_KjU() {
        return GrayLight5;
    }

    public final long getGrayLight6_0d7_KjU() {
        return GrayLight6;
    }

    public final long getGrayLight7_0d7_KjU() {
        return GrayLight7;
    }

    /**
     * The GrayDark getters also cover steps 1 to 7, the same range as GrayLight, so a step valid
     * for one gray set is valid for the other.
     */
    public final long getGrayDark1_0d7_KjU() {
        return GrayDark1;
    }

    public final long getGrayDark2_0d7_KjU() {
        return GrayDark2;
    }

    public final long getGrayDark3_0d7_KjU() {
        return GrayDark3;
    }

    public final long getGrayDark4_0d7_KjU() {
        return GrayDark4;
    }

    public final long getGrayDark5_0d7_KjU() {
        return GrayDark5;
    }

    public final long getGrayDark6_0d7_KjU() {
        return GrayDark6;
    }

    public final long getGrayDark7_0d7_KjU() {
        return GrayDark7;
    }

    /**
     * The ThemeLight getters cover steps 1 to 10.
     */
    public final long getThemeLight1_0d7_KjU() {
        return ThemeLight1;
    }

    public final long getThemeLight2_0d7_KjU() {
        return ThemeLight2;
    }

    public final long getThemeLight3_0d7_KjU() {
        return ThemeLight3;
    }

    public final long getThemeLight4_0d7_KjU() {
        return ThemeLight4;
    }

    public final long getThemeLight5_0d7_KjU() {
        return ThemeLight5;
    }

    public final long getThemeLight6_0d7_KjU() {
        return ThemeLight6;
    }

    public final long getThemeLight7_0d7_KjU() {
        return ThemeLight7;
    }

    public final long getThemeLight8_0d7_KjU() {
        return ThemeLight8;
    }

    public final long getThemeLight9_0d7_KjU() {
        return ThemeLight9;
    }

    public final long getThemeLight10_0d7_KjU() {
        return ThemeLight10;
    }

    /**
     * The ThemeDark getters mirror ThemeLight's range of 1 to 10, so switching between the two
     * sets by step keeps every step valid.
     */
    public final long getThemeDark1_0d7_KjU() {
        return ThemeDark1;
    }

    public final long getThemeDark2_0d7_KjU() {
        return ThemeDark2;
    }

    public final long getThemeDark3_0d7_KjU() {
        return ThemeDark3;
    }

    public final long getThemeDark4_0d7_KjU() {
        return ThemeDark4;
    }

    public final long getThemeDark5_0d7_KjU() {
        return ThemeDark5;
    }

    public final long getThemeDark6_0d7_KjU() {
        return ThemeDark6;
    }

    public final long getThemeDark7_0d7_KjU() {
        return ThemeDark7;
    }

    public final long getThemeDark8_0d7_KjU() {
        return ThemeDark8;
    }

    public final long getThemeDark9_0d7_KjU() {
        return ThemeDark9;
    }

    public final long getThemeDark10_0d7_KjU() {
        return ThemeDark10;
    }

    /**
     * The GreenLight getters cover steps 1 to 10; there is no getter for step 0 or 11, and no
     * fallback, so code that maps a number to a getter must keep it within that range itself.
     */
    public final long getGreenLight1_0d7_KjU() {
        return GreenLight1;
    }

    public final long getGreenLight2_0d7_KjU() {
        return GreenLight2;
    }

    public final long getGreenLight3_0d7_KjU() {
        return GreenLight3;
    }

    public final long getGreenLight4_0d7_KjU() {
        return GreenLight4;
    }

    public final long getGreenLight5_0d7_KjU() {
        return GreenLight5;
    }

    public final long getGreenLight6_0d7_KjU() {
        return GreenLight6;
    }

    public final long getGreenLight7_0d7_KjU() {
        return GreenLight7;
    }

    public final long getGreenLight8_0d7_KjU() {
        return GreenLight8;
    }

    public final long getGreenLight9_0d7_KjU() {
        return GreenLight9;
    }

    public final long getGreenLight10_0d7_KjU() {
        return GreenLight10;
    }

    /**
     * The GreenDark getters cover steps 1 to 10, matching GreenLight.
     */
    public final long getGreenDark1_0d7_KjU() {
        return GreenDark1;
    }

    public final long getGreenDark2_0d7_KjU() {
        return GreenDark2;
    }

    public final long getGreenDark3_0d7_KjU() {
        return GreenDark3;
    }

    public final long getGreenDark4_0d7_KjU() {
        return GreenDark4;
    }

    public final long getGreenDark5_0d7_KjU() {
        return GreenDark5;
    }

    public final long getGreenDark6_0d7_KjU() {
        return GreenDark6;
    }

    public final long getGreenDark7_0d7_KjU() {
        return GreenDark7;
    }

    public final long getGreenDark8_0d7_KjU() {
        return GreenDark8;
    }

    public final long getGreenDark9_0d7_KjU() {
        return GreenDark9;
    }

    public final long getGreenDark10_0d7_KjU() {
        return GreenDark10;
    }

    /**
     * The RedLight getters cover steps 1 to 10.
     */
    public final long getRedLight1_0d7_KjU() {
        return RedLight1;
    }

    public final long getRedLight2_0d7_KjU() {
        return RedLight2;
    }

    public final long getRedLight3_0d7_KjU() {
        return RedLight3;
    }

    public final long getRedLight4_0d7_KjU() {
        return RedLight4;
    }

    public final long getRedLight5_0d7_KjU() {
        return RedLight5;
    }

    public final long getRedLight6_0d7_KjU() {
        return RedLight6;
    }

    public final long getRedLight7_0d7_KjU() {
        return RedLight7;
    }

    public final long getRedLight8_0d7_KjU() {
        return RedLight8;
    }

    public final long getRedLight9_0d7_KjU() {
        return RedLight9;
    }

    public final long getRedLight10_0d7_KjU() {
        return RedLight10;
    }

    /**
     * The RedDark getters cover steps 1 to 10, matching RedLight.
     */
    public final long getRedDark1_0d7_KjU() {
        return RedDark1;
    }

    public final long getRedDark2_0d7_KjU() {
        return RedDark2;
    }

    public final long getRedDark3_0d7_KjU() {
        return RedDark3;
    }

    public final long getRedDark4_0d7_KjU() {
        return RedDark4;
    }

    public final long getRedDark5_0d7_KjU() {
        return RedDark5;
    }

    public final long getRedDark6_0d7_KjU() {
        return RedDark6;
    }

    public final long getRedDark7_0d7_KjU() {
        return RedDark7;
    }

    public final long getRedDark8_0d7_KjU() {
        return RedDark8;
    }

    public final long getRedDark9_0d7_KjU() {
        return RedDark9;
    }

    public final long getRedDark10_0d7_KjU() {
        return RedDark10;
    }

    /**
     * The OrangeLight getters cover steps 1 to 10.
     */
    public final long getOrangeLight1_0d7_KjU() {
        return OrangeLight1;
    }

    public final long getOrangeLight2_0d7_KjU() {
        return OrangeLight2;
    }

    public final long getOrangeLight3_0d7_KjU() {
        return OrangeLight3;
    }

    public final long getOrangeLight4_0d7_KjU() {
        return OrangeLight4;
    }

    public final long getOrangeLight5_0d7_KjU() {
        return OrangeLight5;
    }

    public final long getOrangeLight6_0d7_KjU() {
        return OrangeLight6;
    }

    public final long getOrangeLight7_0d7_KjU() {
        return OrangeLight7;
    }

    public final long getOrangeLight8_0d7_KjU() {
        return OrangeLight8;
    }

    public final long getOrangeLight9_0d7_KjU() {
        return OrangeLight9;
    }

    public final long getOrangeLight10_0d7_KjU() {
        return OrangeLight10;
    }

    /**
     * The OrangeDark getters cover steps 1 to 10, matching OrangeLight.
     */
    public final long getOrangeDark1_0d7_KjU() {
        return OrangeDark1;
    }

    public final long getOrangeDark2_0d7_KjU() {
        return OrangeDark2;
    }

    public final long getOrangeDark3_0d7_KjU() {
        return OrangeDark3;
    }

    public final long getOrangeDark4_0d7_KjU() {
        return OrangeDark4;
    }

    public final long getOrangeDark5_0d7_KjU() {
        return OrangeDark5;
    }

    public final long getOrangeDark6_0d7_KjU() {
        return OrangeDark6;
    }

    public final long getOrangeDark7_0d7_KjU() {
        return OrangeDark7;
    }

    public final long getOrangeDark8_0d7_KjU() {
        return OrangeDark8;
    }

    public final long getOrangeDark9_0d7_KjU() {
        return OrangeDark9;
    }

    public final long getOrangeDark10_0d7_KjU() {
        return OrangeDark10;
    }

    /**
     * Has no Light or Dark counterpart, so this one value serves wherever it is used.
     */
    public final long getTransparent_0d7_KjU() {
        return Transparent;
    }

    /**
     * The four Light accent getters come in the order turquoise, purple, magenta, orange.
     */
    public final long getAccentTurquoiseLight_0d7_KjU() {
        return AccentTurquoiseLight;
    }

    public final long getAccentPurpleLight_0d7_KjU() {
        return AccentPurpleLight;
    }

    public final long getAccentMagentaLight_0d7_KjU() {
        return AccentMagentaLight;
    }

    public final long getAccentOrangeLight_0d7_KjU() {
        return AccentOrangeLight;
    }

    /**
     * The Dark accent getters use the same four hue names in the same order as the Light ones, so
     * each Light accent has exactly one Dark partner by name.
     */
    public final long getAccentTurquoiseDark_0d7_KjU() {
        return AccentTurquoiseDark;
    }

    public final long getAccentPurpleDark_0d7_KjU() {
        return AccentPurpleDark;
    }

    public final long getAccentMagentaDark_0d7_KjU() {
        return AccentMagentaDark;
    }

    /**
     * Last entry of the palette. Because the fields are private and there is no lookup by name,
     * adding a color needs both a new static field and a matching getter.
     */
    public final long getAccentOrangeDark_0d7_KjU() {
        return AccentOrangeDark;
    }
}
