// Stand-in for the MSA device-identifier (OAID) SDK, a vendor SDK with a native library.
package com.bun.miitmdid.interfaces;

/** Gets the identifiers once the SDK has them. */
public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
