/*
 * Holds a single annotated string constant and no other members.
 */
package certs;

import app.annotations.Preserved;

@Preserved
public final class ProguardCanary {
  @Preserved
  public static final String PROGUARD_CANARY = "gms_proguard_canary";
}
