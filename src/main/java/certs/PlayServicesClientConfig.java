package certs;

import com.google.errorprone.annotations.RestrictedInheritance;

import java.util.HashMap;

import app.annotations.Preserved;

import app.api.internal.Generated;

import app.collect.SignatureList;

/**
 * Holds the package configs for Google Play services and the Google Play Store.
 */
@Preserved
@Generated
@RestrictedInheritance(allowedOnPath = ".*javatests/com/google/android/gmscore/integ/client/common/robolectric/.*", explanation = "Sub classing of GMS Core's APIs are restricted to testing fakes.", link = "go/gmscore-restrictedinheritance")
public class PlayServicesClientConfig {
  public static final PackageConfig gmsConfig;
  public static final PackageConfig vendingConfig;
  public static final HashMap configCache;

  static {
    PackageConfigBuilder newBuilder = new PackageConfigBuilder();
    newBuilder.withPackageName("com.google.android.gms");
    newBuilder.withMinVersion(204200000L);
    newBuilder.withTestCerts(SignatureList.concat(SignatureKeys.testKey.getBytes(), SignatureKeys.gmsTestKey.getBytes()));
    newBuilder.withProdCerts(SignatureList.concat(SignatureKeys.prodKey.getBytes(), SignatureKeys.gmsProdKey.getBytes()));
    gmsConfig = newBuilder.build();
    PackageConfigBuilder newBuilder2 = new PackageConfigBuilder();
    newBuilder2.withPackageName("com.android.vending");
    newBuilder2.withMinVersion(82240000L);
    newBuilder2.withTestCerts(SignatureList.of(SignatureKeys.testKey.getBytes()));
    newBuilder2.withProdCerts(SignatureList.of(SignatureKeys.prodKey.getBytes()));
    vendingConfig = newBuilder2.build();
    configCache = new HashMap();
  }
}
