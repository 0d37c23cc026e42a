/*
 * Adapts an androidx Fragment to the IFragmentWrapper binder interface through the same stub as
 * FragmentWrapper. The two classes therefore share transaction codes and differ only in the
 * fragment type they wrap. Every method forwards to the wrapped fragment. Activity, Resources and
 * View come back through ObjectWrapper.wrap, related fragments come back through wrap, and
 * incoming views are unwrapped from IObjectWrapper before use. Only the fragment reference is
 * kept, so each call reflects the fragment's state at that moment.
 */
package dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.annotations.Preserved;

import app.api.internal.Preconditions;

@Preserved
public final class SupportFragmentWrapper extends IFragmentWrapper.FragmentWrapperStub {

	/**
	 * The androidx fragment every call is delegated to; it is assigned once and never replaced.
	 */
	public final Fragment fragment;

	public SupportFragmentWrapper(Fragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Returns null for a null fragment, so getParentFragment and getTargetFragment report a
	 * missing parent or target as null rather than as a wrapper around nothing.
	 */
	@Nullable
	@Preserved
	public static SupportFragmentWrapper wrap(@Nullable Fragment fragment) {
		if (fragment != null) {
			return new SupportFragmentWrapper(fragment);
		} 
		return null;
	}

	@NonNull
	@Override
	public final IObjectWrapper getView() {
		return ObjectWrapper.wrap(this.fragment.getView());
	}

	@Override
	public final int getId() {
		return this.fragment.getId();
	}

	@Override
	public final int getTargetRequestCode() {
		return this.fragment.getTargetRequestCode();
	}

	@Nullable
	@Override
	public final Bundle getArguments() {
		return this.fragment.getArguments();
	}

	@NonNull
	@Override
	public final IObjectWrapper getActivity() {
		return ObjectWrapper.wrap(this.fragment.getActivity());
	}

	/**
	 * The parent is wrapped by this same class, so the returned object is itself a
	 * SupportFragmentWrapper stub.
	 */
	@Nullable
	@Override
	public final IFragmentWrapper getParentFragment() {
		return wrap(this.fragment.getParentFragment());
	}

	@Nullable
	@Override
	public final String getTag() {
		return this.fragment.getTag();
	}

	@NonNull
	@Override
	public final IObjectWrapper getResources() {
		return ObjectWrapper.wrap(this.fragment.getResources());
	}

	@Nullable
	@Override
	public final IFragmentWrapper getTargetFragment() {
		return wrap(this.fragment.getTargetFragment());
	}

	@Override
	public final boolean getRetainInstance() {
		return this.fragment.getRetainInstance();
	}

	@Override
	public final boolean isRemoving() {
		return this.fragment.isRemoving();
	}

	@Override
	public final boolean getUserVisibleHint() {
		return this.fragment.getUserVisibleHint();
	}

	@Override
	public final boolean isResumed() {
		return this.fragment.isResumed();
	}

	@Override
	public final boolean isInLayout() {
		return this.fragment.isInLayout();
	}

	@Override
	public final boolean isHidden() {
		return this.fragment.isHidden();
	}

	@Override
	public final boolean isAdded() {
		return this.fragment.isAdded();
	}

	@Override
	public final boolean isDetached() {
		return this.fragment.isDetached();
	}

	/**
	 * The incoming IObjectWrapper is unwrapped and cast to View. A non-View object throws
	 * ClassCastException before Preconditions.checkNotNull runs, and only a checked view reaches
	 * the fragment.
	 */
	@Override
	public final void registerForContextMenu(@NonNull IObjectWrapper view) {
		View view1 = (View) ObjectWrapper.unwrap(view);
		Preconditions.checkNotNull(view1);
		this.fragment.registerForContextMenu(view1);
	}

	@Override
	public final void setHasOptionsMenu(boolean hasMenu) {
		this.fragment.setHasOptionsMenu(hasMenu);
	}

	@Override
	public final void setMenuVisibility(boolean isVisible) {
		this.fragment.setMenuVisibility(isVisible);
	}

	@Override
	public final void startActivity(@NonNull Intent intent) {
		this.fragment.startActivity(intent);
	}

	@Override
	public final void setRetainInstance(boolean retain) {
		this.fragment.setRetainInstance(retain);
	}

	@Override
	public final void startActivityForResult(@NonNull Intent intent, int request) {
		this.fragment.startActivityForResult(intent, request);
	}

	/**
	 * Mirrors registerForContextMenu: the same unwrap, cast and null check run before the fragment
	 * drops the view's registration.
	 */
	@Override
	public final void unregisterForContextMenu(@NonNull IObjectWrapper view) {
		View view1 = (View) ObjectWrapper.unwrap(view);
		Preconditions.checkNotNull(view1);
		this.fragment.unregisterForContextMenu(view1);
	}

	@Override
	public final void setUserVisibleHint(boolean visible) {
		this.fragment.setUserVisibleHint(visible);
	}

	@Override
	public final boolean isVisible() {
		return this.fragment.isVisible();
	}
}
