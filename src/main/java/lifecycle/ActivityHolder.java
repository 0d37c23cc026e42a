/*
 * Wraps an Activity as an Object and lets callers test its type before casting it.
 */
package lifecycle;

import android.app.Activity;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.annotations.Preserved;

import common.Checks;

@Preserved
public class ActivityHolder {

    public final Object value;

    public ActivityHolder(@NonNull Activity value) {
        Checks.checkNotNull(value, "Activity must not be null");
        this.value = value;
    }

    @Preserved
    public ActivityHolder(@NonNull ContextWrapper value) {
        // Always throws, so the Activity constructor is the only way to get an instance.
        throw new UnsupportedOperationException();
    }

    public final boolean isActivity() {
        return value instanceof Activity;
    }

    @NonNull
    public final Activity getActivity() {
        // The cast is unchecked; isActivity tells whether it holds.
        return (Activity) this.value;
    }

    public final boolean isFragmentActivity() {
        return this.value instanceof FragmentActivity;
    }

    @NonNull
    public final FragmentActivity getFragmentActivity() {
        // Throws ClassCastException unless isFragmentActivity returned true.
        return (FragmentActivity) this.value;
    }
}
