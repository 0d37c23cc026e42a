/*
 * Reads screen sizes, converts between px and dp using display density, and detects whether the
 * device has a notch or display cutout. hasNotch combines a system property read, vendor probes
 * loaded by reflection or package features, and the platform WindowInsets cutout check, and any
 * single positive probe is enough. getActivityHeight ties these together: it applies immersive
 * system UI flags to the activity, takes the real screen height, subtracts the status bar when a
 * notch is found, and converts the result to dp. Reflection failures are caught and read as no
 * notch or zero.
 */
package app.screen

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import java.lang.reflect.InvocationTargetException

object ScreenUtils {

    /**
     * Exposed as static fields to Java callers. getNotchUiFlag and getFtFeatureId return these
     * values unchanged, and FT_FEATURE_ID is the argument hasVivoNotch passes to isFeatureSupport.
     */
    @JvmField
    val NOTCH_UI_FLAG = 8
    @JvmField
    val FT_FEATURE_ID = 32


    //-----------public fun--------------------
    // 定义判断是否是miui系统的方法
     fun isMiui(): Boolean {
        // Whether the class is on the classpath is the whole test, and any exception, not only
        // ClassNotFoundException, yields false.
        return try {
            Class.forName("miui.os.Build")
            true
        } catch (e: Exception) {
            false
        }
    }

     fun px2dp(context: Context, pxValue: Float): Float {
        val scale = context.resources.displayMetrics.density
        // Rounds to a whole dp, so 301 px at density 2.0 gives 151. A density of zero or below
        // falls back to pxValue, rounded.
        return (if (scale > 0) pxValue / scale + 0.5f else pxValue + 0.5f).toInt().toFloat()
    }

     fun getFtFeatureId(): Int {
        return FT_FEATURE_ID
    }

     fun getScreenHeight(context: Context): Int {
        // 获取屏幕的size,包括NavigationBar
        val display = (context.getSystemService(
            Context.WINDOW_SERVICE
        ) as WindowManager).defaultDisplay
        // 屏幕真实size
        val dm = DisplayMetrics()
        // From API 17 the real metrics are used. Older versions fall back to getMetrics, which can
        // report a smaller height without system decorations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(dm)
        } else {
            display.getMetrics(dm)
        }

        return dm.heightPixels
    }

    /**
     * 标准为dp
     */
     fun getScreenWidthDp(context: Context): Float {
        val scale = context.resources.displayMetrics.density
        // Unlike px2dp, the result is not truncated, so the added 0.5 stays in the value: 1080 px
        // at density 3.0 gives 360.5. A non-positive density divides by 1.
        return context.resources.displayMetrics.widthPixels / (if (scale <= 0) 1.0f else scale) + 0.5f
    }

     fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

     /**
      * Each call changes the activity's system UI flags as a side effect. Example at density 2.75
      * with a 2340 px screen: with a notch and an 80 px status bar, 2260/2.75 + 0.5 gives 822.
      * Without a notch, 2340/2.75 + 0.5 gives 851.
      */
     fun getActivityHeight(activity: Activity): Float {
        // 设置状态栏沉侵
        setImmersiveStatusBar(activity)
        val screenHeight = getScreenHeight(activity)
        var activityHeight = screenHeight.toFloat()
        if (hasNotch(activity)) {
            // 当前Activity顶部具有的statusBarHeight高度
            val statusBarHeight = getStatusBarHeight(activity)
            // The status bar is only subtracted when a notch is detected. Otherwise the full
            // screen height is converted.
            activityHeight = screenHeight - statusBarHeight
            activityHeight = px2dp(activity, activityHeight).toFloat()
        } else {
            activityHeight = px2dp(activity, activityHeight).toFloat()
        }
        return activityHeight
    }

     fun getWindowHeight(context: Context): Int {
        return getScreenHeight(context)
    }

     fun getStatusBarHeight(context: Context): Float {
        var statusBarHeight = 0
        // getIdentifier returns 0 when the dimen is not found, and the height then stays 0.
        val resourceId = context.applicationContext.resources
            .getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = context.applicationContext.resources
                .getDimensionPixelSize(resourceId)
        }
        return statusBarHeight.toFloat()
    }

     fun getNotchUiFlag(): Int {
        return NOTCH_UI_FLAG
    }

     fun dp2px(context: Context, dpValue: Float): Float {
        val scale = context.resources.displayMetrics.density
        // Not truncated: 10 dp at density 2.625 gives 26.75.
        return dpValue * scale + 0.5f
    }

     fun getSystemPropertyInt(key: String?, activity: Activity): Int {
        var result = 0
        // The property is only read when isMiui is true. Otherwise the result is 0.
        if (isMiui()) {
            try {
                val classLoader = activity.classLoader
                val stringClass = classLoader
                    .loadClass("android.os.SystemProperties")
                val getIntMethod = stringClass
                    .getMethod("getInt", String::class.java, Int::class.javaPrimitiveType)
                // Invoked with the class as receiver, as a static call. The 0 argument is the
                // value returned when the key is unset.
                result = getIntMethod.invoke(stringClass, key, 0) as Int
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     *true 有刘海
     * fasle 无刘海
     *
     * 注：页面ActivitReousume 中调用，其他页面可能会有问题，（因为涉及到window,页面未绘制完成，获取不到）
     */
     fun hasDisplayCutout(activity: Activity?): Boolean {
        var result = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 通过WindowInsets类获取到刘海部分的边界，主要是DisplayCutout这个方法
            try {
                val windowInsetsClass =
                    Class.forName("android.view.WindowInsets")
                // If the activity, its window or its root insets are null, invoke gets a null
                // receiver for an instance method and throws. The catch then leaves the result
                // false, which is why the note asks for calls from onResume.
                if (windowInsetsClass.getMethod("getDisplayCutout")
                        .invoke(activity?.window?.decorView?.rootWindowInsets) != null
                ) {
                    result = true
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        return result
    }

     fun hasNotch(activity: Activity): Boolean {
        // The || chain short-circuits, so later probes run only while earlier ones return false,
        // and the cutout check is consulted last.
        return getSystemPropertyInt("ro.miui.notch", activity) == 1 || hasHuaweiNotch(activity) || hasOppoNotch(
            activity
        ) ||
                hasVivoNotch(activity) ||
                hasDisplayCutout(activity)
    }

    /**
     * 设置沉侵式状态栏
     */
    fun setImmersiveStatusBar(activity: Activity?) {
        if (activity == null) {
            return
        }
        try {
            // 设置状态栏沉侵
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                val decorView = activity.window.decorView
                val option = 8
                decorView.systemUiVisibility = option
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                val decorView = activity.window.decorView
                val option = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_IMMERSIVE)
                decorView.systemUiVisibility = option
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun hasVivoNotch(context: Context): Boolean {
        var result = false
        try {
            val classLoader = context.classLoader
            val ftFeatureClass =
                classLoader.loadClass("android.util.FtFeature")
            val method = ftFeatureClass
                .getMethod("isFeatureSupport", Int::class.javaPrimitiveType)
            // A static call through reflection. Any Throwable, including a missing class or a
            // failed cast, returns false.
            result = method.invoke(ftFeatureClass, FT_FEATURE_ID) as Boolean
        } catch (e: Throwable) {
            return false
        }
        return result
    }

    fun hasOppoNotch(context: Context): Boolean {
        // Relies only on a package manager feature string, with no reflection.
        return context.packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism")
    }

    fun hasHuaweiNotch(context: Context): Boolean {
        var result = false
        try {
            //类似反射处理方式，其中使用了HwNotchSizeUtil里的方法
            val classLoader = context.classLoader
            val hwNotchSizeUtilClass =
                classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val getNotchSize = hwNotchSizeUtilClass.getMethod("hasNotchInScreen")
            // A static call on the loaded class. A missing class or method is caught as a
            // Throwable and gives false.
            result = getNotchSize.invoke(hwNotchSizeUtilClass) as Boolean
        } catch (e: Throwable) {
            return false
        }
        return result
    }
}
