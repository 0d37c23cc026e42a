/*
 * Stores the application context of the given Context rather than the Context itself; both the
 * argument and its application context must be non-null.
 */
package app.analytics;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import app.api.internal.Preconditions;

/**
 * Minimal holder for application context.
 */
@VisibleForTesting
public final class ContextHolder {
  public final Context context;

  @VisibleForTesting
  public ContextHolder(Context context) {
    Preconditions.checkNotNull(context);
    context = context.getApplicationContext();
    Preconditions.checkNotNull(context);
    this.context = context;
  }
}
