/*
 * Checks whether the device looks rooted or the app process looks hooked, logging findings under
 * "siv". isRooted short-circuits through four su checks: two fixed paths, running su, the mode
 * bits of the first su file found, and which su. isHooked combines a scan of the process's mapped
 * files, a walk of the current call stack for hooking class names, and a reflective look at a
 * hooking helper's method cache. isSecure is true only when both are false. All methods are static
 * and keep no state between calls.
 */
package security.check;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class RootDetector {
    public static final String logTag = "siv";

    /**
     * Returns the first listed su path that exists. If none exists, the loop ends holding the File
     * for the last path, so the result is never null.
     */
    public static File findRootFile() {
        String[] suPaths = new String[]{"/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su"};
        File root = null;

        for (int i = 0; i < suPaths.length; ++i) {
            root = new File(suPaths[i]);
            if (root.exists()) {
                Log.i(logTag, "checkRootFile = " + root.getPath());
                break;
            }
        }

        return root;
    }

    /**
     * Reads this process's /proc maps file and keeps the path of each .so or .jar mapping. It
     * reports true if any path contains one of two hooking library names; any exception gives
     * false.
     */
    public static boolean hasHookLibraryLoaded() {
        try {
            Set<String> libraries = new HashSet<>();
            String mapsFilename = "/proc/" + android.os.Process.myPid() + "/maps";
            BufferedReader reader = new BufferedReader(new FileReader(mapsFilename));

            String line;
            while ((line = reader.readLine()) != null) {
                if (line.endsWith(".so") || line.endsWith(".jar")) {
                    // For "7f00-7f10 r-xp 00000000 fd:00 123 /system/lib/libc.so" this keeps
                    // "/system/lib/libc.so". The set drops repeats from files mapped in several
                    // segments.
                    int n = line.lastIndexOf(" ") + 1;
                    line = line.substring(n);
                    libraries.add(line);
                }
            }

            reader.close();
            Iterator<String> iterator = libraries.iterator();

            while (iterator.hasNext()) {
                String library = iterator.next();
                if (library.contains("com.saurik.substrate")) {
                    Log.i(logTag, "Substrate shared object found: " + library);
                    return true;
                }

                if (library.contains("XposedBridge.jar")) {
                    Log.i(logTag, "Xposed JAR found: " + library);
                    return true;
                }
            }
        } catch (Exception e) {
            Log.e(logTag, e.toString());
        }

        return false;
    }

    /**
     * Throws and catches an exception only to capture the current stack trace. It then walks that
     * trace from the innermost frame outward, looking for frames a hooking framework adds.
     */
    public static boolean hasHookInStackTrace() {
        boolean value = false;

        try {
            throw new Exception("findhook");
        } catch (Exception e) {
            int i = 0;
            StackTraceElement[] stackTrace = e.getStackTrace();
            int length = stackTrace.length;

            for (int index = 0; index < length; ++index) {
                StackTraceElement element = stackTrace[index];
                // The short-circuit && means i counts only ZygoteInit frames. With such frames at
                // indexes 9 and 11, the check fires at index 11.
                if (element.getClassName().equals("com.android.internal.os.ZygoteInit") && ++i == 2) {
                    Log.i(logTag, "Substrate is active on the device.");
                    value = true;
                    break;
                }

                if (element.getClassName().equals("com.saurik.substrate.MS$2") && element.getMethodName().equals("invoked")) {
                    Log.i(logTag, "A method on the stack trace has been hooked using Substrate.");
                    value = true;
                    break;
                }

                if (element.getClassName().equals("de.robv.android.xposed.XposedBridge") && element.getMethodName().equals("main")) {
                    Log.i(logTag, "Xposed is active on the device.");
                    value = true;
                    break;
                }

                if (element.getClassName().equals("de.robv.android.xposed.XposedBridge") && element.getMethodName().equals("handleHookedMethod")) {
                    Log.i(logTag, "A method on the stack trace has been hooked using Xposed.");
                    value = true;
                    break;
                }
            }

            return value;
        }
    }

    public static boolean isHooked() {
        // Short-circuits left to right, so the reflective cache check runs only when the first two
        // checks find nothing.
        return hasHookLibraryLoaded() || hasHookInStackTrace() || hasXposedCameraHook();
    }

    public static boolean isRooted() {
        // findRootFile().getPath() is evaluated only after the first two checks fail, and it
        // relies on findRootFile never returning null.
        return hasSuFileExists() || canExecuteSu() || hasSuPermissionAt(findRootFile().getPath()) || hasWhichSu();
    }

    public static boolean canExecuteSu() {
        Process process = null;
        DataOutputStream os = null;

        boolean result;
        try {
            // If su cannot be started, exec throws and the catch turns that into false.
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());
            // Sending exit ends the su shell so waitFor returns. An exit value of 0 means the
            // shell started and exited normally.
            os.writeBytes("exit\n");
            os.flush();
            int exitValue = process.waitFor();
            if (exitValue == 0) {
                Log.i(logTag, "checkRootExecutable is true");
                return true;
            }

            result = false;
            return result;
        } catch (Exception e) {
            Log.d("*** DEBUG ***", "Unexpected error - Here is what I know: " + e.getMessage());
            result = false;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }

                process.destroy();
            } catch (Exception ignored) {
            }

        }

        // Reached only after the catch, because both the zero and non-zero exit paths return
        // inside the try.
        return result;
    }

    public static boolean isSecure() {
        return !isRooted() && !isHooked();
    }

    public static boolean hasSuFileExists() {
        boolean isRoot = false;

        try {
            if ((new File("/system/bin/su")).exists() || (new File("/system/xbin/su")).exists()) {
                isRoot = true;
            }

            // Tests the two files again just for the log, independently of isRoot.
            Log.i(logTag, "_isRoot = " + (new File("/system/bin/su")).exists() + ", " + (new File("/system/xbin/su")).exists());
        } catch (Exception e) {
        }

        return isRoot;
    }

    /**
     * Lists path with ls -l and reads the first output line, whose index 3 is the owner-execute
     * slot. "-rwsr-xr-x" gives 's' and "-rwxr-xr-x" gives 'x', and either counts as executable.
     */
    public static boolean hasSuPermissionAt(String path) {
        boolean isCanExecute = false;
        Process process = null;

        try {
            process = Runtime.getRuntime().exec("ls -l " + path);
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String str = in.readLine();
            if (str != null && str.length() >= 4) {
                char flag = str.charAt(3);
                Log.i(logTag, "flag = " + flag);
                if (flag == 's' || flag == 'x') {
                    // Starts su and destroys it at once, so the result comes from the mode bits
                    // alone, not from this process.
                    Runtime.getRuntime().exec("su ").destroy();
                    isCanExecute = true;
                    Log.i(logTag, "isCanExecute = " + flag);
                }
            }
        } catch (IOException e) {
        } finally {
            if (process != null) {
                process.destroy();
            }

        }

        return isCanExecute;
    }

    /**
     * Loads the helper class by name and reads its methodCache map. A missing class or field is
     * caught and yields false.
     */
    public static boolean hasXposedCameraHook() {
        boolean isHooked = false;

        try {
            Class xposedHelpers = Class.forName("de.robv.android.xposed.XposedHelpers");
            // methodCache is a static field of XposedHelpers itself
            Field xposedField = xposedHelpers.getDeclaredField("methodCache");
            xposedField.setAccessible(true);
            Map<Object, Object> methodCache = (Map) xposedField.get(xposedHelpers);
            Set<Object> xposedClasses = methodCache.keySet();
            if (!xposedClasses.isEmpty()) {
                Iterator iterator = xposedClasses.iterator();

                while (iterator.hasNext()) {
                    Object object = iterator.next();
                    String className = object.toString();
                    // A key matches if its text contains "camera" in any case, or contains
                    // onPreviewFrame or setPreviewCallback exactly. The first match stops the
                    // loop.
                    if (className.toLowerCase().contains("camera") || className.contains("onPreviewFrame") || className.contains("setPreviewCallback")) {
                        Log.i(logTag, "checkHook camera api method found");
                        isHooked = true;
                        break;
                    }
                }
            }
        } catch (NoSuchFieldException e) {
        } catch (ClassNotFoundException e) {
        } catch (IllegalAccessException e) {
        }

        return isHooked;
    }

    public static boolean hasWhichSu() {
        boolean isHas = false;
        Process process = null;

        try {
            // which prints nothing when su is not on the PATH. Any first output line therefore
            // counts as a found su, while no output or a failure to run gives false.
            process = Runtime.getRuntime().exec(new String[]{"which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String suPath = in.readLine();
            if (suPath != null) {
                Log.i(logTag, "checkSuFile = " + suPath);
                isHas = true;
            }
        } catch (Throwable e) {
            if (process != null) {
                process.destroy();
            }

            return false;
        }

        if (process != null) {
            process.destroy();
        }

        return isHas;
    }
}
