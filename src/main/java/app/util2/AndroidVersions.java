/*
 * Answers whether the device's platform API level reaches a threshold, with one static boolean
 * method per release. Levels 11, 12 and 14 return true outright. Levels 15 through 33 compare
 * Build.VERSION.SDK_INT with a literal. The two newest add an androidx BuildCompat check on top of
 * the API 33 test. Each method's @ChecksSdkIntAtLeast lets lint accept a true result as a guard
 * for that level.
 */
package app.util2;

import android.os.Build;

import androidx.annotation.ChecksSdkIntAtLeast;
import androidx.core.os.BuildCompat;

import app.annotations.Preserved;

@Preserved
public final class AndroidVersions {
    @Preserved
    @ChecksSdkIntAtLeast(api = 11)
    public static boolean isAtLeastHoneycomb() {
        // Returns true without reading SDK_INT, so it holds on every device; the next two methods
        // do the same.
        return true;
    }

    @Preserved
    @ChecksSdkIntAtLeast(api = 12)
    public static boolean isAtLeastHoneycombMr1() {
        return true;
    }

    @Preserved
    @ChecksSdkIntAtLeast(api = 14)
    public static boolean isAtLeastIceCreamSandwich() {
        return true;
    }

    @Preserved
    @ChecksSdkIntAtLeast(api = 15)
    public static boolean isAtLeastIceCreamSandwichMr1() {
        // From here on SDK_INT is read; for example, on an API 22 device every method up to
        // isAtLeastLollipopMr1 returns true and isAtLeastMarshmallow returns false.
        return Build.VERSION.SDK_INT >= 15;
    }

    @Preserved
    @ChecksSdkIntAtLeast(api = 16)
    public static boolean isAtLeastJellyBean() {
        return Build.VERSION.SDK_INT >= 16;
    }

    @Preserved
    @ChecksSdkIntAtLeast(api = 17)
    public static boolean isAtLeastJellyBeanMr1() {
        return Build.VERSION.SDK_INT >= 17;
    }

    @Preserved
    @ChecksSdkIntAtLeast(api = 18)
    public static boolean isAtLeastJellyBeanMr2() {
        return Build.VERSION.SDK_INT >= 18;
    }

    @Preserved
    @ChecksSdkIntAtLeast(api = 19)
    public static boolean isAtLeastKitKat() {
        return Build.VERSION.SDK_INT >= 19;
    }

    @Preserved
    @ChecksSdkIntAtLeast(api = 20)
    public static boolean isAtLeastKitKatWatch() {
        return Build.VERSION.SDK_INT >= 20;
    }

    @Preserved
    @ChecksSdkIntAtLeast(api = 21)
    public static boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= 21;
    }

    @Preserved
    @ChecksSdkIntAtLeast(api = 22)
    public static boolean isAtLeastLollipopMr1() {
        return Build.VERSION.SDK_INT >= 22;
    }

    @Preserved
    @ChecksSdkIntAtLeast(api = 23)
    public static boolean isAtLeastMarshmallow() {
        return Build.VERSION.SDK_INT >= 23;
    }

    /**
     * Oreo is listed before Nougat, but the order has no effect because each method stands alone.
     */
    @Preserved
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.O) // 26
    public static boolean isAtLeastOreo() {
        return Build.VERSION.SDK_INT >= 26;
    }

    @Preserved
    @ChecksSdkIntAtLeast(api = 24)
    public static boolean isAtLeastNougat() {
        return Build.VERSION.SDK_INT >= 24;
    }

    @Preserved
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.P) // 28
    public static boolean isAtLeastPie() {
        return Build.VERSION.SDK_INT >= 28;
    }

    @Preserved
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.Q) // 29
    public static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= 29;
    }

    @Preserved
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.R) // 30
    public static boolean isAtLeastR() {
        return Build.VERSION.SDK_INT >= 30;
    }

    @Preserved
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.S) // 31
    public static boolean isAtLeastS() {
        return Build.VERSION.SDK_INT >= 31;
    }

    @Preserved
    @ChecksSdkIntAtLeast(api = 32) // Functions as android 12.1
    public static boolean isAtLeastSV2() {
        return Build.VERSION.SDK_INT >= 32;
    }

    @Preserved
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.TIRAMISU) // 33
    public static boolean isAtLeastT() {
        return Build.VERSION.SDK_INT >= 33;
    }

    @Preserved
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.TIRAMISU, codename = "UpsideDownCake")
    public static boolean isAtLeastU() {
        // isAtLeastT runs first and short-circuits, so BuildCompat is asked only on API 33 or
        // newer; the annotation pairs level 33 with the UpsideDownCake codename.
        return isAtLeastT() && BuildCompat.isAtLeastU();
    }

    @Preserved
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.UPSIDE_DOWN_CAKE, codename = "VanillaIceCream")
    public static boolean isAtLeastV() {
        // Chains through isAtLeastU, so a true result here means isAtLeastU and isAtLeastT are
        // true as well.
        return isAtLeastU() && BuildCompat.isAtLeastV();
    }
}
