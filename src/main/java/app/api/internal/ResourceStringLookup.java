/*
 * Looks up string resources by name: the constructor stores the context's Resources and the
 * package owning a known string id, and getStringByName resolves names in that package.
 */
package app.api.internal;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.annotations.Preserved;

import certs.ResourceIds;

/** Looks up string resources by name in the app's resource package. */
@Preserved
public class ResourceStringLookup {
  public final String packageName;

  @Nullable
  @Preserved
  public String getStringByName(@NonNull String name) {
    int resourceId = resources.getIdentifier(name, "string", packageName);

    // getIdentifier yields 0 when no string of that name exists, so callers get null instead of an
    // exception.
    if (resourceId == 0) {
      return null;
    }
    return resources.getString(resourceId);
  }

  public final Resources resources;

  public ResourceStringLookup(@NonNull Context context) {
    Preconditions.checkNotNull(context);
    this.resources = context.getResources();
    // The package comes from the owner of this resource id, not from the context's package name.
    packageName = resources.getResourcePackageName(ResourceIds.StringIds.stringId);
  }
}
