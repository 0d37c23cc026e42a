/*
 * Single-method callback interface that is handed a non-null delegate of a FragmentLifecycle
 * subtype.
 */
package dynamic;

import androidx.annotation.NonNull;

import app.annotations.Preserved;

/**
 * Receives a created delegate.
 */
@Preserved
public interface DelegateCallback<T extends FragmentLifecycle> {

	@Preserved
	void onDelegate(@NonNull T delegate);
}
