package app.api.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.util.concurrent.Executor;

import app.annotations.Preserved;

/**
 * Binds and unbinds service connections through a shared instance.
 */
@Preserved
public abstract class ServiceConnectionManager {

  /**
   * Returns the shared instance, creating it on first use. It runs on the GoogleApiHandler
   * thread's looper once {@link #start()} was called, else on the main looper.
   */
  @NonNull
  @Preserved
  public static ServiceConnectionManager getInstance(@NonNull Context context) {
    // One lock covers instance, started, executor and handlerThread, so creation sees a consistent
    // looper and executor.
    synchronized (lock) {
      if (instance == null) {
        // The application context keeps the shared instance from holding a short-lived context.
        // The looper is fixed here; a later start() moves it.
        instance =
            new ConnectionManager(
                context.getApplicationContext(),
                started ? getHandlerThread().getLooper() : context.getMainLooper(),
                executor);
      }
    }
    return instance;
  }

  /** Starts allowing connections to be established on a separate thread. */
  @Preserved
  public static void start() {
    synchronized (lock) {
      // Only the first start() moves an existing instance; later calls change nothing.
      if (instance != null && !started) {
        instance.setLooper(getHandlerThread().getLooper());
      }
      // Set even when no instance exists yet, so the next getInstance() uses the handler thread's
      // looper.
      started = true;
    }
  }

  /** Sets the executor handed to the shared instance. */
  @Preserved
	public static void setExecutor(@Nullable Executor value) {
    synchronized (lock) {
      ConnectionManager manager = instance;
      if (manager != null) {
        manager.setExecutor(value);
      }
      // Stored as well, so an instance created later receives the same executor.
      executor = value;
    }
  }

  @Preserved
  @NonNull
  public static HandlerThread getHandlerThread() {
    // The first caller creates and starts the thread; later calls return it unchanged.
    synchronized (lock) {
      if (handlerThread != null) {
        return handlerThread;
      }
      handlerThread = new HandlerThread("GoogleApiHandler", 9);
      handlerThread.start();
      return handlerThread;
    }
  }

  @NonNull
  @Preserved
  public static HandlerThread getHandlerThread(int priority) {
    // The priority applies only if this call creates the thread; otherwise the existing thread
    // keeps its original priority.
    synchronized (lock) {
      if (handlerThread != null) {
        return handlerThread;
      }
      handlerThread = new HandlerThread("GoogleApiHandler", priority);
      handlerThread.start();
      return handlerThread;
    }
  }

  /** Bind flags used for every connection. */
  @Preserved
  public static int getDefaultBindFlags() {
    // Every ConnectionSpec built in this class uses this same value; change them together.
    return 4225;
  }

  /**
   * Binds to the service of the given component with the given service connection.
   */
  @Preserved
  public boolean bindService(
      @NonNull ComponentName componentName,
      @NonNull ServiceConnection serviceConnection,
      @NonNull String callingPackage) {
    // A null executor leaves the choice to bind().
    return bind(
        new ConnectionSpec(componentName, 4225),
        serviceConnection,
        callingPackage,
        /* executor= */ null);
  }

  @Preserved
  public boolean bindService(
      @NonNull ComponentName componentName,
      @NonNull ServiceConnection serviceConnection,
      @NonNull String callingPackage,
      @Nullable Executor executor) {
    return bind(
        new ConnectionSpec(componentName, 4225),
        serviceConnection,
        callingPackage,
        executor);
  }

  /**
   * Binds to the service for the given action with the given service connection.
   */
  @ResultIgnorabilityUnspecified
  @Preserved
  public boolean bindService(
      @NonNull String action,
      @NonNull ServiceConnection serviceConnection,
      @NonNull String callingPackage) {
    return bind(
        new ConnectionSpec(action, 4225, /* skipAuthorization= */ false),
        serviceConnection,
        callingPackage,
        /* executor= */ null);
  }

  /**
   * Binds to the service described by the connection spec with the given service connection.
   */
  public abstract boolean bind(
      ConnectionSpec connectionSpec,
      ServiceConnection serviceConnection,
      String callingPackage,
      @Nullable Executor executor);

  /** Unbinds a service using a {@link ComponentName} and a {@link ServiceConnection}. */
  @Preserved
  public void unbindService(
      @NonNull ComponentName componentName,
      @NonNull ServiceConnection serviceConnection,
      @NonNull String callingPackage) {
    unbind(new ConnectionSpec(componentName, 4225), serviceConnection, callingPackage);
  }

  /**
   * Unbinds a service using an {@code action}, a package name and a {@link ServiceConnection}.
   * The given {@code bindFlags} are not used; the default flags always apply.
   */
  public final void unbindService(
      @NonNull String action,
      @NonNull String packageName,
      int bindFlags,
      @NonNull ServiceConnection serviceConnection,
      @NonNull String callingPackage,
      boolean skipAuthorization) {
    // bindFlags is ignored; the spec always carries the default flags.
    unbind(
        new ConnectionSpec(action, packageName, 4225, skipAuthorization),
        serviceConnection,
        callingPackage);
  }

  /** Unbinds a service using an {@code action} and a {@link ServiceConnection}. */
  @Preserved
  public void unbindService(
      @NonNull String action,
      @NonNull ServiceConnection serviceConnection,
      @NonNull String callingPackage) {
    unbind(new ConnectionSpec(action, 4225, /* skipAuthorization= */ false),
      serviceConnection, callingPackage);
  }

  public abstract void unbind(ConnectionSpec connectionSpec,
      ServiceConnection serviceConnection, String callingPackage);

  @Nullable
  @VisibleForTesting
  public static HandlerThread handlerThread;
  @Nullable
  public static Executor executor;

  /**
   * Guards all static fields of this class.
   */
  public static final Object lock = new Object();
  @Nullable
  public static ConnectionManager instance;
  /**
   * Once true it is never reset here, so later instances start on the handler thread.
   */
  public static boolean started;
}
