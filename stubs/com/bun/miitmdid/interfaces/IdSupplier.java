// Stand-in for the MSA device-identifier (OAID) SDK, a vendor SDK with a native library.
package com.bun.miitmdid.interfaces;

/** The device identifiers the SDK found. */
public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
