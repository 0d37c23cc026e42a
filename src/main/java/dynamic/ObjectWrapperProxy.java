/*
 * Client-side IObjectWrapper that binds a binder to the IObjectWrapper descriptor and adds nothing
 * else.
 */
package dynamic;

import android.os.IBinder;

import binder.BaseProxy;

public final class ObjectWrapperProxy extends BaseProxy implements IObjectWrapper {

	public ObjectWrapperProxy(IBinder instance) {
		super(instance, "com.google.android.gms.dynamic.IObjectWrapper");
	}
}
