/*
 * Declares the binder contract for a wrapped fragment and holds the stub that turns incoming
 * transactions into calls on it. asInterface picks the route: an in-process implementation found
 * through queryLocalInterface is returned as is, and any other binder is wrapped in
 * FragmentWrapperProxy. On the serving side, dispatchTransaction maps each transaction code to one
 * interface method. It reads arguments from the input parcel in a fixed order and writes an
 * exception header, then the result, to the reply. FragmentWrapper and SupportFragmentWrapper
 * supply the methods the stub calls.
 */
package dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binder.BinderStub;
import binder.ParcelHelper;

public interface IFragmentWrapper extends IInterface {

	/**
	 * Values that cannot be put in a parcel, such as views, travel as IObjectWrapper binders
	 * rather than as the objects themselves.
	 */
	@NonNull
	IObjectWrapper getView() throws RemoteException;

	int getId() throws RemoteException;

	int getTargetRequestCode() throws RemoteException;

	@Nullable
	Bundle getArguments() throws RemoteException;

	@NonNull
	IObjectWrapper getActivity() throws RemoteException;

	@Nullable
	IFragmentWrapper getParentFragment() throws RemoteException;

	@Nullable
	String getTag() throws RemoteException;

	@NonNull
	IObjectWrapper getResources() throws RemoteException;

	@Nullable
	IFragmentWrapper getTargetFragment() throws RemoteException;

	boolean getRetainInstance() throws RemoteException;

	boolean isRemoving() throws RemoteException;

	boolean getUserVisibleHint() throws RemoteException;

	boolean isResumed() throws RemoteException;

	boolean isInLayout() throws RemoteException;

	boolean isHidden() throws RemoteException;

	boolean isAdded() throws RemoteException;

	boolean isDetached() throws RemoteException;

	void registerForContextMenu(@NonNull IObjectWrapper view) throws RemoteException;

	void setHasOptionsMenu(boolean hasMenu) throws RemoteException;

	void setMenuVisibility(boolean isVisible) throws RemoteException;

	void startActivity(@NonNull Intent intent) throws RemoteException;

	void setRetainInstance(boolean retain) throws RemoteException;

	void startActivityForResult(@NonNull Intent intent, int request) throws RemoteException;

	void unregisterForContextMenu(@NonNull IObjectWrapper view) throws RemoteException;

	void setUserVisibleHint(boolean visible) throws RemoteException;

	boolean isVisible() throws RemoteException;

	abstract class FragmentWrapperStub extends BinderStub implements IFragmentWrapper {

		/**
		 * The descriptor passed to BinderStub is the same string asInterface looks up and
		 * FragmentWrapperProxy is built with.
		 */
		public FragmentWrapperStub() {
			super("com.google.android.gms.dynamic.IFragmentWrapper");
		}

		/**
		 * A null binder gives null. Otherwise queryLocalInterface decides: when it returns an
		 * IFragmentWrapper, that object is used directly with no marshalling. Anything else,
		 * including null, gets a new FragmentWrapperProxy around the binder.
		 */
		@NonNull
		public static IFragmentWrapper asInterface(@NonNull IBinder binder) {
			if (binder == null) {
				return null;
			}

			IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IFragmentWrapper");

			if (iInterface instanceof IFragmentWrapper) {
				return (IFragmentWrapper) iInterface;
			} else {
				return new FragmentWrapperProxy(binder);
			}
		}

		// Handles an incoming transaction by its code; booleans are written as ints.
		@Override
		public final boolean dispatchTransaction(int method, @NonNull Parcel in, @NonNull Parcel out, int flags) throws RemoteException {
			// Scratch slots shared by the cases: result holds int replies, including booleans
			// mapped to 1 or 0, and flag holds booleans decoded from the request.
			int result;
			int marker;
			boolean flag;

			// Codes 2 to 19 are getters without arguments. Codes 20 to 27 take arguments and reply
			// with only the exception header. There is no code 1, and any code outside 2 to 27
			// returns false without writing to out.
			switch (method) {
				case 2:
					// Each reply starts with writeNoException and then the value; interface values
					// such as this wrapped Activity are written as strong binders.
					IObjectWrapper activity = getActivity();
					out.writeNoException();
					ParcelHelper.writeStrongInterface(out, activity);
					return true;
				case 3:
					Bundle arguments = getArguments();
					out.writeNoException();
					ParcelHelper.writeTypedObject(out, arguments);
					return true;
				case 4:
					result = getId();
					out.writeNoException();
					out.writeInt(result);
					return true;
				case 5:
					IFragmentWrapper parentFragment = getParentFragment();
					out.writeNoException();
					ParcelHelper.writeStrongInterface(out, parentFragment);
					return true;
				case 6:
					IObjectWrapper resources = getResources();
					out.writeNoException();
					ParcelHelper.writeStrongInterface(out, resources);
					return true;
				case 7:
					// Example: for a retained fragment, getRetainInstance is true, so result is 1
					// and the reply is the exception header followed by the int 1.
					result = getRetainInstance() ? 1 : 0;
					out.writeNoException();
					marker = ParcelHelper.INIT_MARKER;
					out.writeInt(result);
					return true;
				case 8:
					// Parcel.writeString accepts null, so a fragment without a tag replies with a
					// null string.
					String tag = getTag();
					out.writeNoException();
					out.writeString(tag);
					return true;
				case 9:
					IFragmentWrapper targetFragment = getTargetFragment();
					out.writeNoException();
					ParcelHelper.writeStrongInterface(out, targetFragment);
					return true;
				case 10:
					result = getTargetRequestCode();
					out.writeNoException();
					out.writeInt(result);
					return true;
				case 11:
					result = getUserVisibleHint() ? 1 : 0;
					out.writeNoException();
					marker = ParcelHelper.INIT_MARKER;
					out.writeInt(result);
					return true;
				case 12:
					IObjectWrapper view = getView();
					out.writeNoException();
					ParcelHelper.writeStrongInterface(out, view);
					return true;
				case 13:
					result = isAdded() ? 1 : 0;
					out.writeNoException();
					marker = ParcelHelper.INIT_MARKER;
					out.writeInt(result);
					return true;
				case 14:
					result = isDetached() ? 1 : 0;
					out.writeNoException();
					marker = ParcelHelper.INIT_MARKER;
					out.writeInt(result);
					return true;
				case 15:
					result = isHidden() ? 1 : 0;
					out.writeNoException();
					marker = ParcelHelper.INIT_MARKER;
					out.writeInt(result);
					return true;
				case 16:
					result = isInLayout() ? 1 : 0;
					out.writeNoException();
					marker = ParcelHelper.INIT_MARKER;
					out.writeInt(result);
					return true;
				case 17:
					result = isRemoving() ? 1 : 0;
					out.writeNoException();
					marker = ParcelHelper.INIT_MARKER;
					out.writeInt(result);
					return true;
				case 18:
					result = isResumed() ? 1 : 0;
					out.writeNoException();
					marker = ParcelHelper.INIT_MARKER;
					out.writeInt(result);
					return true;
				case 19:
					result = isVisible() ? 1 : 0;
					out.writeNoException();
					marker = ParcelHelper.INIT_MARKER;
					out.writeInt(result);
					return true;
				case 20:
					// The argument arrives as a binder and is turned back into an IObjectWrapper
					// here; the implementation then unwraps it into a View.
					IObjectWrapper registeredView = IObjectWrapper.ObjectWrapperStub.asInterface(in.readStrongBinder());
					// Called once all arguments are read and before the implementation runs; every
					// case that takes arguments keeps this order.
					ParcelHelper.enforceNoDataAvail(in);
					registerForContextMenu(registeredView);
					out.writeNoException();
					return true;
				case 21:
					// Codes 21 to 24 share this shape: one boolean read through
					// ParcelHelper.readBoolean, then the matching setter.
					flag = ParcelHelper.readBoolean(in);
					ParcelHelper.enforceNoDataAvail(in);
					setHasOptionsMenu(flag);
					out.writeNoException();
					return true;
				case 22:
					flag = ParcelHelper.readBoolean(in);
					ParcelHelper.enforceNoDataAvail(in);
					setMenuVisibility(flag);
					out.writeNoException();
					return true;
				case 23:
					flag = ParcelHelper.readBoolean(in);
					ParcelHelper.enforceNoDataAvail(in);
					setRetainInstance(flag);
					out.writeNoException();
					return true;
				case 24:
					flag = ParcelHelper.readBoolean(in);
					ParcelHelper.enforceNoDataAvail(in);
					setUserVisibleHint(flag);
					out.writeNoException();
					return true;
				case 25:
					// The Intent is rebuilt from the parcel with Intent.CREATOR through
					// ParcelHelper.createTypedObject.
					Intent intent = (Intent) ParcelHelper.createTypedObject(in, Intent.CREATOR);
					ParcelHelper.enforceNoDataAvail(in);
					startActivity(intent);
					out.writeNoException();
					return true;
				case 26:
					Intent intent1 = (Intent) ParcelHelper.createTypedObject(in, Intent.CREATOR);
					// The request code follows the Intent in the parcel, so it must be read
					// second; reading in the other order would misparse the request.
					int requestCode = in.readInt();
					ParcelHelper.enforceNoDataAvail(in);
					startActivityForResult(intent1, requestCode);
					out.writeNoException();
					return true;
				case 27:
					IObjectWrapper unregisteredView = IObjectWrapper.ObjectWrapperStub.asInterface(in.readStrongBinder());
					ParcelHelper.enforceNoDataAvail(in);
					unregisterForContextMenu(unregisteredView);
					out.writeNoException();
					return true;
				default:
					return false;
			}
		}
	}
}
