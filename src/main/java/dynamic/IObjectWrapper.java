/*
 * Binder interface with no methods of its own. Its stub's asInterface returns the in-process
 * IObjectWrapper found under its descriptor, wraps any other binder in ObjectWrapperProxy, and
 * returns null for a null binder.
 */
package dynamic;

import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.NonNull;

import binder.BinderStub;

public interface IObjectWrapper extends IInterface {

	abstract class ObjectWrapperStub extends BinderStub implements IObjectWrapper {

		public ObjectWrapperStub() {
			super("com.google.android.gms.dynamic.IObjectWrapper");
		}

		@NonNull
		public static IObjectWrapper asInterface(@NonNull IBinder binder) {
			if (binder == null) {
				return null;
			}

			IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");

			if (iInterface instanceof IObjectWrapper) {
				return (IObjectWrapper) iInterface;
			} else {
				return new ObjectWrapperProxy(binder);
			}
		}
	}
}
