/*
 * Content observer that clears the cached flag values on every change it is told about.
 */
package app.analytics2;

import android.database.ContentObserver;
import android.os.Handler;

public final class ContentChangeObserver extends ContentObserver {
  public ContentChangeObserver(final ObserverOwner owner, final Handler handler) {
    super(null);
  }

  @Override
  public final void onChange(boolean selfChange) {
    // Runs for any change, including self-caused ones, since selfChange is ignored.
    FlagValues.invalidateCache();
  }
}
