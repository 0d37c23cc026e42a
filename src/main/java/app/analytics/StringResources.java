/*
 * Looks up string resources by name inside one package, which is either given by the caller or
 * resolved from where a known resource id lives.
 */
package app.analytics;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import certs.ResourceIds;

import app.api.internal.Preconditions;

public final class StringResources {
    public final Resources resources;
    public final String packageName;

    public StringResources(Context context, @Nullable String packageName) {
        Preconditions.checkNotNull(context);
        this.resources = context.getResources();
        if (!TextUtils.isEmpty(packageName)) {
            this.packageName = packageName;
        } else {
            this.packageName = resolvePackageName(context);
        }
    }

    /**
     * Returns the package that owns the ResourceIds string id; when that id cannot be found, the
     * context's own package name is used instead.
     */
    public static String resolvePackageName(Context context) {
        String packageName;
        try {
            packageName = context.getResources().getResourcePackageName(ResourceIds.StringIds.stringId);
        } catch (Resources.NotFoundException e) {
            packageName = context.getPackageName();
        }
        return packageName;
    }

    @Nullable
    public final String getStringByName(String name) {
        // getIdentifier returns 0 when no string of that name exists in the package, which yields
        // null rather than an exception.
        int resId = this.resources.getIdentifier(name, "string", this.packageName);
        if (resId == 0) {
            return null;
        } else {
            try {
                return this.resources.getString(resId);
            } catch (Resources.NotFoundException e) {
                return null;
            }
        }
    }
}
