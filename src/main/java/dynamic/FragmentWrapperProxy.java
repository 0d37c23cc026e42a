/*
 * Client-side IFragmentWrapper for a binder that has no local implementation.
 * IFragmentWrapper.FragmentWrapperStub.asInterface builds one whenever queryLocalInterface on the
 * binder does not yield an IFragmentWrapper. It is tied to the same interface descriptor as
 * FragmentWrapperStub, and every method declares RemoteException, as a binder call does.
 */
package dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import binder.BaseProxy;

// Remote calls are not implemented; every method throws a NullPointerException.
public final class FragmentWrapperProxy extends BaseProxy implements IFragmentWrapper {

	/**
	 * The binder and descriptor go to BaseProxy; the descriptor is the same string
	 * FragmentWrapperStub passes to its super constructor and looks up in asInterface, so both
	 * ends name one interface.
	 */
	public FragmentWrapperProxy(IBinder instance) {
		super(instance, "com.google.android.gms.dynamic.IFragmentWrapper");
	}

	/**
	 * On the stub side, this call is transaction code 12, whose reply is an exception header
	 * followed by the view as a strong interface.
	 */
	@Override
	public final IObjectWrapper getView() throws RemoteException {
		throw null;
	}

	@Override
	public final int getId() throws RemoteException {
		throw null;
	}

	@Override
	public final int getTargetRequestCode() throws RemoteException {
		throw null;
	}

	@Override
	public final Bundle getArguments() throws RemoteException {
		throw null;
	}

	@Override
	public final IObjectWrapper getActivity() throws RemoteException {
		throw null;
	}

	@Override
	public final IFragmentWrapper getParentFragment() throws RemoteException {
		throw null;
	}

	@Override
	public final String getTag() throws RemoteException {
		throw null;
	}

	@Override
	public final IObjectWrapper getResources() throws RemoteException {
		throw null;
	}

	@Override
	public final IFragmentWrapper getTargetFragment() throws RemoteException {
		throw null;
	}

	@Override
	public final boolean getRetainInstance() throws RemoteException {
		throw null;
	}

	@Override
	public final boolean isRemoving() throws RemoteException {
		throw null;
	}

	@Override
	public final boolean getUserVisibleHint() throws RemoteException {
		throw null;
	}

	@Override
	public final boolean isResumed() throws RemoteException {
		throw null;
	}

	@Override
	public final boolean isInLayout() throws RemoteException {
		throw null;
	}

	@Override
	public final boolean isHidden() throws RemoteException {
		throw null;
	}

	@Override
	public final boolean isAdded() throws RemoteException {
		throw null;
	}

	@Override
	public final boolean isDetached() throws RemoteException {
		throw null;
	}

	/**
	 * The stub side decodes this call as code 20: one strong binder, turned back into an
	 * IObjectWrapper through ObjectWrapperStub.asInterface.
	 */
	@Override
	public final void registerForContextMenu(IObjectWrapper view) throws RemoteException {
		throw null;
	}

	@Override
	public final void setHasOptionsMenu(boolean hasMenu) throws RemoteException {
		throw null;
	}

	@Override
	public final void setMenuVisibility(boolean isVisible) throws RemoteException {
		throw null;
	}

	@Override
	public final void startActivity(Intent intent) throws RemoteException {
		throw null;
	}

	@Override
	public final void setRetainInstance(boolean retain) throws RemoteException {
		throw null;
	}

	/**
	 * The stub side decodes code 26 as a typed Intent followed by an int request code, in that
	 * order.
	 */
	@Override
	public final void startActivityForResult(Intent intent, int request) throws RemoteException {
		throw null;
	}

	@Override
	public final void unregisterForContextMenu(IObjectWrapper view) throws RemoteException {
		throw null;
	}

	@Override
	public final void setUserVisibleHint(boolean visible) throws RemoteException {
		throw null;
	}

	@Override
	public final boolean isVisible() throws RemoteException {
		throw null;
	}
}
