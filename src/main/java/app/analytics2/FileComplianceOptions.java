/*
 * Immutable FilePolicy value that stores an owner, two flags and a purpose and returns them
 * through the FilePolicy getters. Both resolver fields stay null in every instance, so the storage
 * and access specs it reports are null. equals and hashCode cover all six fields. equals compares
 * against any FilePolicy through its getters, so it can match other implementations.
 */
package app.analytics2;

public final class FileComplianceOptions extends FilePolicy {
    public final String fileOwner;
    public final boolean hasDifferentDmaOwner;
    public final boolean skipChecks;
    public final ExtensionMarker dataForwardingNotAllowedResolver;
    public final Tag multipleProductIdGroupsResolver;
    public final AccessMode filePurpose;

    /**
     * fileOwner and filePurpose must be non-null, since equals and hashCode call methods on both.
     */
    public FileComplianceOptions(
            String fileOwner,
            boolean hasDifferentDmaOwner,
            boolean skipChecks,
            ExtensionMarker dataForwardingNotAllowedResolver,
            Tag multipleProductIdGroupsResolver,
            AccessMode filePurpose) {
        this.fileOwner = fileOwner;
        this.hasDifferentDmaOwner = hasDifferentDmaOwner;
        this.skipChecks = skipChecks;
        // The resolvers are always left unset, whatever is passed in
        this.dataForwardingNotAllowedResolver = null;
        this.multipleProductIdGroupsResolver = null;
        this.filePurpose = filePurpose;
    }

    @Override
    public ExtensionMarker getStorageSpec() {
        // Always null, since neither constructor stores a resolver.
        return this.dataForwardingNotAllowedResolver;
    }

    @Override
    public Tag getAccessSpec() {
        return this.multipleProductIdGroupsResolver;
    }

    @Override
    public AccessMode getFilePurpose() {
        return this.filePurpose;
    }

    @Override
    public String getFileOwner() {
        return this.fileOwner;
    }

    @Override
    public boolean hasDifferentDmaOwner() {
        return this.hasDifferentDmaOwner;
    }

    @Override
    public boolean shouldSkipChecks() {
        return this.skipChecks;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        // Any FilePolicy is accepted, not only this class, because later checks read the other
        // side only through its getters.
        if (!(other instanceof FilePolicy)) return false;
        FilePolicy fp = (FilePolicy) other;
        if (!this.fileOwner.equals(fp.getFileOwner())) return false;
        // Each field is matched against the getter that returns it.
        if (this.hasDifferentDmaOwner != fp.hasDifferentDmaOwner()) return false;
        if (this.skipChecks != fp.shouldSkipChecks()) return false;
        ExtensionMarker s1 = this.dataForwardingNotAllowedResolver;
        // In this null-safe comparison, a null resolver matches only a null spec on the other
        // side.
        if (s1 == null) {
            if (fp.getStorageSpec() != null) return false;
        } else if (!s1.equals(fp.getStorageSpec())) return false;
        Tag a1 = this.multipleProductIdGroupsResolver;
        if (a1 == null) {
            if (fp.getAccessSpec() != null) return false;
        } else if (!a1.equals(fp.getAccessSpec())) return false;
        return this.filePurpose.equals(fp.getFilePurpose());
    }

    @Override
    public int hashCode() {
        // Fields are folded in the same order equals checks them. Each step multiplies by 1000003
        // and XORs in the next field's hash, with booleans counted as 1231 for true and 1237 for
        // false.
        int h = this.fileOwner.hashCode();
        int h1 = h ^ 1000003;
        int h2 = h1 * 1000003 ^ (this.hasDifferentDmaOwner ? 1231 : 1237);
        int h3 = (h2 * 1000003 ^ (this.skipChecks ? 1231 : 1237)) * 1000003;
        ExtensionMarker s = this.dataForwardingNotAllowedResolver;
        // With null resolvers, which every instance has, these terms add 0.
        int h4 = s == null ? 0 : s.hashCode();
        h3 ^= h4;
        h3 *= 1000003;
        Tag a = this.multipleProductIdGroupsResolver;
        int h5 = a == null ? 0 : a.hashCode();
        h3 ^= h5;
        h3 = (h3 * 1000003) ^ this.filePurpose.hashCode();
        return h3;
    }

    @Override
    public String toString() {
        return "FileComplianceOptions{fileOwner=" + this.fileOwner
                + ", hasDifferentDmaOwner=" + this.hasDifferentDmaOwner
                + ", skipChecks=" + this.skipChecks
                + ", dataForwardingNotAllowedResolver=" + this.dataForwardingNotAllowedResolver
                + ", multipleProductIdGroupsResolver=" + this.multipleProductIdGroupsResolver
                + ", filePurpose=" + this.filePurpose + "}";
    }

    public FileComplianceOptions(
            String fileOwner,
            boolean hasDifferentDmaOwner,
            boolean skipChecks,
            ExtensionMarker dataForwardingNotAllowedResolver,
            Tag multipleProductIdGroupsResolver,
            AccessMode filePurpose,
            ConstructorMarker marker) {
        // Keeps only fileOwner and filePurpose, so both flags become false and the other
        // arguments, marker included, are dropped. For example, passing skipChecks true still
        // gives shouldSkipChecks() false.
        this(fileOwner, false, false, null, null, filePurpose);
    }
}
