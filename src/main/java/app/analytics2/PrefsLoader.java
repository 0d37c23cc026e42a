/*
 * Caches SharedPreferences contents per file name for use as a flag value source. getInstance
 * gives out one loader per preferences name, and getValue reads the whole file once into a
 * snapshot map. A registered change listener drops that snapshot, runs the change callback and
 * notifies observers. clearInstances unregisters every listener and empties the registry, so
 * loaders are rebuilt on the next request.
 */
package app.analytics2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PrefsLoader implements ValueSupplier  {
     @Nullable
     public static  PrefsLoader getInstance(Context ctx, String prefName, Runnable onChange)
     {
         // On Nougat and later, names without the direct_boot: prefix get null while credential
         // storage is unavailable, and no loader is registered.
         if ((DirectBootUtils.isAtLeastNougat() && !prefName.startsWith("direct_boot:"))? !DirectBootUtils.isCredentialStorageAvailable(ctx) : false) {
             return null;
         }
         synchronized (PrefsLoader.class) {
             // Loaders are keyed by name, so a later caller's onChange for the same name is
             // ignored and only the first caller's callback is kept.
             PrefsLoader loader = instances.get(prefName);
             if (loader == null) {
                 SharedPreferences prefs = getPrefs(ctx, prefName);
                 loader = new PrefsLoader(prefs, onChange);
                 instances.put(prefName, loader);
             }
             return loader;
         }
     }

     public final SharedPreferences prefs;
     public final Runnable changeCallback;
     public final Object lock;
     public volatile Map<String, ?> cache;
     public final SharedPreferences.OnSharedPreferenceChangeListener changeListener;
     @GuardedBy(value="this")
     public final List<ChangeObserver> listeners = new ArrayList<>();
     @GuardedBy(value="SharedPreferencesLoader.class")
     public static final Map<String, PrefsLoader> instances = new ArrayMap<>();

     public PrefsLoader(SharedPreferences prefs, Runnable changedCallback) {
         this.lock = new Object();
         this.changeCallback = changedCallback;
         // The cache is cleared and the callback run under the same lock getValue uses to reload.
         // Observers are then notified under this loader's own monitor, which guards listeners.
         this.changeListener = (SharedPreferences sharedPreferences, String key) -> {
             Object object = this.lock;
             synchronized (object) {
                 this.cache = null;
                 this.changeCallback.run();
             }
             object = this;
             synchronized (object) {
                 for (ChangeObserver listener : this.listeners) {
                     listener.onChange();
                 }
             }
         };
         this.prefs = prefs;
         prefs.registerOnSharedPreferenceChangeListener(this.changeListener);
     }

     public static SharedPreferences getPrefs(Context context, String prefName) {
         SharedPreferences prefs;
         // allowThreadDiskReads returns the previous policy, which is restored in finally, so
         // StrictMode does not report the disk read on the calling thread.
         StrictMode.ThreadPolicy diskPolicy = StrictMode.allowThreadDiskReads();
         try {
             if (prefName.startsWith("direct_boot:")) {
                 Context deviceContext;
                 if (!DirectBootUtils.isAtLeastNougat()) {
                     deviceContext = context;
                 } else {
                     deviceContext = context.createDeviceProtectedStorageContext();
                 }
                 // substring(12) strips the twelve-character direct_boot: prefix. Before Nougat
                 // the ordinary context is used, because device-protected storage only exists from
                 // Nougat on.
                 return deviceContext.getSharedPreferences(prefName.substring(12), 0);
             }
             prefs = context.getSharedPreferences(prefName, 0);
         }
         finally {
             StrictMode.setThreadPolicy(diskPolicy);
         }
         return prefs;
     }

     @Override
     @Nullable
     public final Object getValue(String key) {
         Map<String, ?> values;
         // Double-checked read: the volatile snapshot is used when present; otherwise it is loaded
         // once under the lock with getAll.
         Map<String, ?> map = this.cache;
         if (map == null) {
             Object object = this.lock;
             synchronized (object) {
                 values = this.cache;
                 if (values == null) {
                     StrictMode.ThreadPolicy diskPolicy = StrictMode.allowThreadDiskReads();
                     try {
                         values = this.prefs.getAll();
                         this.cache = values;
                     }
                     finally {
                         StrictMode.setThreadPolicy(diskPolicy);
                     }
                 }
             }
             map = values;
         }
         if (map == null) {

             return null;
         }
         // A key missing from the snapshot yields null.
         return map.get(key);
     }

     /**
      * static synchronized locks PrefsLoader.class, the same monitor getInstance uses.
      */
     public static synchronized void clearInstances() {
         Collection<PrefsLoader> loaders = instances.values();
         Iterator<PrefsLoader> iterator = loaders.iterator();
         while (iterator.hasNext()) {
             PrefsLoader loader = iterator.next();
             SharedPreferences sharedPreferences = loader.prefs;
             SharedPreferences.OnSharedPreferenceChangeListener listener = loader.changeListener;
             // Unregistering stops discarded loaders from reacting to later changes.
             sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener);
         }
         instances.clear();
     }
}
