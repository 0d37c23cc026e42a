/*
 * Tracks whether the app process is in the background through one shared instance, which register
 * attaches to the Application once. A UI_HIDDEN trim sets the background flag, and an activity
 * being created or resumed clears it. Each real change notifies the listeners once. Before any
 * such callback, checkBackground can seed the flag from the process importance. The listener list
 * and the registration flag are guarded by the INSTANCE monitor.
 */
package lifecycle;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import app.annotations.Preserved;

import javax.annotation.concurrent.GuardedBy;

import app.util2.AndroidVersions;

@Preserved
public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    public static final ForegroundTracker INSTANCE = new ForegroundTracker();

    /**
     * Starts false, so the process counts as foreground until told otherwise.
     */
    public final AtomicBoolean inBackground = new AtomicBoolean();
    /**
     * Set once a callback or checkBackground has decided the state. After that, checkBackground
     * only reads inBackground.
     */
    public final AtomicBoolean initialized = new AtomicBoolean();

    /**
     * Listeners are never removed, and a listener added twice is called twice.
     */
    @GuardedBy("instance")
    public final ArrayList listeners = new ArrayList();

    @GuardedBy("instance")
    public boolean registered;

    @Preserved
    public interface ForegroundListener {
        @Preserved
        void onForegroundChanged(boolean background);
    }

    @Preserved
    public ForegroundTracker() {
        super();
        this.registered = false;
    }

    @Preserved
    public static void register(@NonNull Application application) {
        ForegroundTracker tracker = INSTANCE;
        synchronized (tracker) {
            // Repeated calls do nothing, so the callbacks are never registered twice.
            if (!tracker.registered) {
                application.registerActivityLifecycleCallbacks(tracker);
                application.registerComponentCallbacks(tracker);
                tracker.registered = true;
            }
        }
    }

    @Preserved
    public void addListener(@NonNull ForegroundListener listener) {
        synchronized (INSTANCE) {
            listeners.add(listener);
        }
    }

    @Preserved
    public boolean isInBackground() {
        return inBackground.get();
    }

    public final void notifyListeners(boolean inBack) {
        synchronized (INSTANCE) {
            // Listeners run while the INSTANCE lock is held, so addListener on other threads waits
            // until notification finishes.
            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                ((ForegroundListener) iterator.next()).onForegroundChanged(inBack);
            }
        }
    }

    @TargetApi(16)
    @Preserved
    public boolean checkBackground(boolean defaultValue) {
        if (!initialized.get()) {
            // getMyMemoryState needs API 16, so older versions just return defaultValue.
            if (!AndroidVersions.isAtLeastJellyBean()) {
                return defaultValue;
            } else {
                // Importance above IMPORTANCE_FOREGROUND (100) means the process starts in the background
                ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
                ActivityManager.getMyMemoryState(appProcessInfo);
                // getAndSet lets only the first caller seed the flag. If a callback has already
                // set initialized, its state wins. Example: importance 200 sets inBackground; 100
                // leaves it false.
                if (!initialized.getAndSet(true) && appProcessInfo.importance > 100) {
                    inBackground.set(true);
                }
            }
        }
        return isInBackground();
    }

    @NonNull
    @Preserved
    public static ForegroundTracker getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        AtomicBoolean initFlag = initialized;
        AtomicBoolean fgFlag = inBackground;
        // True only on a background-to-foreground change, so resuming several activities sends
        // just one false notification.
        boolean inBack = fgFlag.compareAndSet(true, false);
        // Set even without a change, so later checkBackground calls skip the importance probe.
        initFlag.set(true);
        if (inBack) {
            notifyListeners(false);
        }
    }

    @Override
    public final void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public final void onActivityResumed(@NonNull Activity activity) {
        AtomicBoolean initFlag = initialized;
        AtomicBoolean fgFlag = inBackground;
        // Same transition as onActivityCreated, so either event brings the app back to foreground.
        boolean inBack = fgFlag.compareAndSet(true, false);
        initFlag.set(true);
        if (inBack) {
            notifyListeners(false);
        }
    }

    @Override
    public final void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public final void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(@NonNull Activity activity) {
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
    }

    @Override
    public final void onLowMemory() {
    }

    @Override
    public final void onTrimMemory(int level) {
        // The UI was hidden: the app went to the background
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            // Repeated UI_HIDDEN trims while already in the background send nothing.
            if (inBackground.compareAndSet(false, true)) {
                initialized.set(true);
                notifyListeners(true);
            }
        }
    }
}
