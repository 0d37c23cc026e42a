/*
 * Contract of lifecycle hooks that a delegate implements, following fragment callbacks from attach
 * through destroy, plus state saving and low-memory signals. The interface fixes no call order.
 * onCreateView must return a non-null View, and onInflate receives the inflation attributes as a
 * Bundle.
 */
package dynamic;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.annotations.Preserved;

/**
 * Lifecycle callbacks forwarded to a delegate.
 *
 * @see DelegateCallback
 */
@Preserved
public interface FragmentLifecycle {

	@Preserved
	void onAttach();

	@Preserved
	void onInflate(@NonNull Activity activity, @NonNull Bundle attrs, @Nullable Bundle savedInstanceState);

	@Preserved
	@NonNull
	View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState);

	@Preserved
	void onCreate(@Nullable Bundle savedInstanceState);

	@Preserved
	void onDestroy();

	@Preserved
	void onLowMemory();

	@Preserved
	void onPause();

	@Preserved
	void onResume();

	@Preserved
	void onSaveInstanceState(@NonNull Bundle outState);

	@Preserved
	void onStart();

	@Preserved
	void onStop();
}
