/*
 * Collects file policy properties through chained setters and, in build(), returns a
 * FileComplianceOptions only when all four required values are present. Otherwise it throws and
 * names each missing value.
 */
package app.analytics2;

public final class FilePolicyBuilder extends AccessBuilder {

  public String fileOwner;
  /** Bit 1 and bit 2 mark which of the two required boolean properties were set. */
  public byte flags;
  public boolean hasDifferentDmaOwner;
  public boolean skipChecks;
  public AccessMode filePurpose;

  /**
   * A null owner is accepted here and only reported when build() runs.
   */
  public final AccessBuilder setFileOwner(String owner) {
    this.fileOwner = owner;
    return this;
  }

  @Override
  public final AccessBuilder setCacheable(boolean different) {
    // Bit 1 records that the property was set; build() checks that bit.
    this.hasDifferentDmaOwner = different;
    this.flags = (byte) (this.flags | 1L);
    return this;
  }

  @Override
  public final AccessBuilder setReusable(boolean check) {
    // Bit 2 records that the property was set.
    this.skipChecks = check;
    this.flags = (byte) (this.flags | 2L);
    return this;
  }

  @Override
  public final AccessBuilder setMode(AccessMode purpose) {
    // A null mode fails at once, unlike the owner, which is checked later.
    if (purpose == null) {
      throw new NullPointerException("Null filePurpose");
    }
    this.filePurpose = purpose;
    return this;
  }

  @Override
  public final FilePolicy build() {
    // flags equals 3 only when both setter bits are on. Calling a setter again keeps its bit and
    // stores the newer value, and three constructor arguments are passed as null.
    if (this.flags == 3 && this.fileOwner != null && this.filePurpose != null) {
      return new FileComplianceOptions(
          this.fileOwner,
          this.hasDifferentDmaOwner,
          this.skipChecks,
          null,
          null,
          this.filePurpose,
          null);
    }
    // Example: if only setCacheable was called, flags is 1, so the message reads "Missing required
    // properties: fileOwner skipChecks filePurpose".
    StringBuilder sb = new StringBuilder();
    if (this.fileOwner == null) {
      sb.append(" fileOwner");
    }
    if ((this.flags & 1L) == 0) {
      sb.append(" hasDifferentDmaOwner");
    }
    if ((this.flags & 2L) == 0) {
      sb.append(" skipChecks");
    }
    if (this.filePurpose == null) {
      sb.append(" filePurpose");
    }
    throw new IllegalStateException("Missing required properties:" + sb);
  }
}
