/*
 * Collects a package name, a minimum version and test and prod signature lists through chainable
 * setters. build then checks them and creates a PackageConfig.
 */
package certs;

import androidx.annotation.Nullable;

import java.util.List;

import app.collect.SignatureList;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import common.Checks;

public final class PackageConfigBuilder {

    @Nullable
    public String packageName = null;

    /**
     * -1 means unset. build rejects any negative value, so withMinVersion must be given 0 or more.
     */
    public long minVersion = -1;

    /**
     * Both lists start empty, and build needs at least one of them to be non-empty.
     */
    public SignatureList testCerts = SignatureList.empty();

    public SignatureList prodCerts = SignatureList.empty();

    @CanIgnoreReturnValue
    public final PackageConfigBuilder withProdCerts(List list) {
        // A null list is rejected before the current list is replaced.
        Checks.checkNotNull(list);
        prodCerts = SignatureList.copyOf(list);
        return this;
    }

    @CanIgnoreReturnValue
    public final PackageConfigBuilder withTestCerts(List list) {
        Checks.checkNotNull(list);
        testCerts = SignatureList.copyOf(list);
        return this;
    }

    /**
     * Checks run in order (name, version, certs), and the first failure throws
     * IllegalStateException. Example: name "a", minVersion 3 and both lists empty passes the first
     * two checks and throws at the third.
     */
    public final PackageConfig build() {
        if (packageName == null) {
            throw new IllegalStateException("packageName must be defined");
        }

        if (minVersion < 0) {
            throw new IllegalStateException("minimumStampedVersionNumber must be greater than or equal to 0");
        }

        if (testCerts.isEmpty() && prodCerts.isEmpty()) {
            throw new IllegalStateException(
                    "Either orderedTestCerts or orderedProdCerts must have at least one cert");
        }

        return new PackageConfig(packageName, minVersion, testCerts, prodCerts, null);
    }

    @CanIgnoreReturnValue
    public final PackageConfigBuilder withMinVersion(long minVersion) {
        PackageConfigBuilder.this.minVersion = minVersion;
        return this;
    }

    @CanIgnoreReturnValue
    public final PackageConfigBuilder withPackageName(String packageName) {
        // null is accepted here; only build rejects it.
        PackageConfigBuilder.this.packageName = packageName;
        return this;
    }
}
