/*
 * Constructing an instance runs SignatureKeys.initialize with the context, and the instance keeps
 * no state.
 */
package certs;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

@VisibleForTesting
public final class PlayServicesInitializer {
  public PlayServicesInitializer(Context context) {
    SignatureKeys.initialize(context);
  }
}
