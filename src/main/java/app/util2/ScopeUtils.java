/*
 * Converts a set of Play services Scope objects into an array of their scope URI strings.
 */
package app.util2;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

import app.annotations.Preserved;

import app.api.internal.Preconditions;

@Preserved
public final class ScopeUtils {
    @Preserved
    @NonNull
    public static String[] toScopeStrings(@NonNull Set<Scope> scopes) {
        Preconditions.checkNotNull(scopes, "scopes can't be null.");
        // The strings follow the set's iteration order, one per scope, so an empty set gives an
        // empty array; a null set fails the check above first.
        Scope[] scopeArr = scopes.toArray(new Scope[scopes.size()]);
        Preconditions.checkNotNull(scopeArr, "scopes can't be null.");
        String[] scopeStrings = new String[scopeArr.length];

        for (int i = 0; i < scopeArr.length; ++i) {
            scopeStrings[i] = scopeArr[i].getScopeUri();
        }

        return scopeStrings;
    }
}
