/*
 * Writes Android log lines tagged with the calling class, optionally prefixed with an app name and
 * suffixed with the caller's line number, using one static configuration set through INSTANCE.
 * Each xxxMsg method first compares its own level with the global threshold. printLog then checks
 * the enabled flag, finds the caller's stack frame, builds the tag and message, and dispatches to
 * the matching android.util.Log method. The no-argument variants skip the threshold check and log
 * an empty message under the caller's method name.
 */
package app.screen;

import android.text.TextUtils;
import android.util.Log;

public final class Logger {
    public static final Logger INSTANCE;
    /**
     * Defaults to false, so nothing is logged until setEnabled(true). printLog checks this flag
     * for every call, including the no-argument variants that ignore level.
     */
    public static boolean enabled;
    public static boolean lineNumberEnabled;
    public static String tagPrefix;
    /**
     * This is the threshold for the xxxMsg methods: a call logs only when level is at most that
     * method's own level. For example, with level at INFO (3), debugMsg fails 3 <= 2 and is
     * skipped, while warnMsg passes 3 <= 4.
     */
    public static int level;

    static {
        INSTANCE = new Logger();
        tagPrefix = "";
        level = Logger.LEVEL_VERBOSE;
    }


    /**
     * Levels rise with severity, and the switch in printLog matches these constants. LEVEL_NONE has
     * no case there, and setting level to it makes every xxxMsg call return early.
     */
    public static final int LEVEL_VERBOSE = 1;
    public static final int LEVEL_DEBUG = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_ERROR = 5;
    public static final int LEVEL_WARN = 4;
    public static final int LEVEL_NONE = 6;

    /**
     * The setters write static fields through INSTANCE, so every caller shares a single
     * configuration.
     */
    public final void setLevel(final int level) {
        Logger.INSTANCE.level = level;
    }

    public final void setAppName(String appName) {
        Logger.INSTANCE.tagPrefix = appName;
    }

    public final void setLineNumberEnabled(final boolean lineNumberEnabled) {
        Logger.INSTANCE.lineNumberEnabled = lineNumberEnabled;
    }

    public final void setEnabled(final boolean enabled) {
        Logger.INSTANCE.enabled = enabled;
    }

    /**
     * The fixed stack index assumes a fixed call depth, with printLog reached through exactly one
     * wrapper method of this class. Calling it directly, or through an extra layer, shifts which
     * frame is reported.
     */
    public final  void printLog(final int nLevel, final String msg) {
        if(!enabled){
            return;
        }
        // skip the stack trace and logger frames to reach the calling code
        StackTraceElement element = Thread.currentThread().getStackTrace()[4];
        // For "app.screen.MainActivity$1", trimming at the last dot gives "MainActivity$1" and
        // trimming at the first '$' gives "MainActivity", so inner and anonymous classes log under
        // their outer class.
        String callerClazzName = element.getClassName();
        if (callerClazzName.contains(".")) {
            callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        }
        if (callerClazzName.contains("$")) {
            callerClazzName = callerClazzName.substring(0, callerClazzName.indexOf("$"));
        }
        String tag;
        // A prefix of "App" yields "App_MainActivity"; a null or empty prefix leaves the bare
        // class name.
        if (!TextUtils.isEmpty(Logger.INSTANCE.tagPrefix)) {
            tag = INSTANCE.tagPrefix + "_" + callerClazzName;
        } else {
            tag = callerClazzName;
        }
        if (Logger.INSTANCE.lineNumberEnabled) {
            // The line number is appended to the tag, for example "App_MainActivity(Line:42)".
            String format = tag + "(Line:%d)";
            tag = String.format(format, element.getLineNumber());
        }
        // the tag is used as a format string with the class name as its argument
        tag = String.format(tag, callerClazzName);
        // debug() called from onCreate produces "---onCreate---".
        final String value = "---" + element.getMethodName() + "---" + msg;
        // An nLevel matching none of the five cases logs nothing. The ERROR case needs no return
        // because it is the last one.
        switch (nLevel) {
            case LEVEL_VERBOSE: {
                Log.v(tag, value);
                return;
            }
            case LEVEL_DEBUG: {
                Log.d(tag, value);
                return;
            }
            case LEVEL_INFO: {
                Log.i(tag, value);
                return;
            }
            case LEVEL_WARN: {
                Log.w(tag, value);
                return;
            }
            case LEVEL_ERROR: {
                Log.e(tag, value);
            }
        }
    }
    public final void debug() {
        INSTANCE.printLog(Logger.LEVEL_DEBUG, "");
    }

    public final void debugMsg(String msg) {
        if (Logger.level <= Logger.LEVEL_DEBUG) {
            INSTANCE.printLog(Logger.LEVEL_DEBUG, msg);
        }
    }

    public final void info() {
        INSTANCE.printLog(Logger.LEVEL_INFO, "");
    }

    public final void infoMsg(String msg) {
        if (Logger.level <= Logger.LEVEL_INFO) {
            INSTANCE.printLog(Logger.LEVEL_INFO, msg);
        }
    }

    public final void warn() {
        INSTANCE.printLog(Logger.LEVEL_WARN, "");
    }

    public final void warnMsg(String msg) {
        if (Logger.level <= Logger.LEVEL_WARN) {
            INSTANCE.printLog(Logger.LEVEL_WARN, msg);
        }
    }

    public final void error() {
        INSTANCE.printLog(Logger.LEVEL_ERROR, "");
    }

    public final void errorMsg(String msg) {
        if (Logger.level <= Logger.LEVEL_ERROR) {
            INSTANCE.printLog(Logger.LEVEL_ERROR, msg);
        }
    }

    public final void verbose() {
        INSTANCE.printLog(Logger.LEVEL_VERBOSE, "");
    }

    public final void verboseMsg(String msg) {
        if (Logger.level <= Logger.LEVEL_VERBOSE) {
            INSTANCE.printLog(Logger.LEVEL_VERBOSE, msg);
        }
    }
}
