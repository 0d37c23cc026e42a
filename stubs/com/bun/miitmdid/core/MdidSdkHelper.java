// Stand-in for the MSA device-identifier (OAID) SDK, a vendor SDK with a native library. Its
// certificate (licence) check refuses every certificate, so the SDK never hands out identifiers.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    /** The certificate was not initialised or did not pass the check. */
    public static final int INIT_ERROR_CERT_ERROR = 1008616;

    /** The certificate check: no certificate passes it here. */
    public static boolean InitCert(Context context, String cert) {
        return false;
    }

    /** With no passed certificate the SDK answers with the certificate error and never calls the listener. */
    public static int InitSdk(Context context, boolean isSdkLogOn, boolean isGetOAID, boolean isGetVAID,
            boolean isGetAAID, IIdentifierListener listener) {
        return INIT_ERROR_CERT_ERROR;
    }
}
