/*
 * Abstract, read-only view of file access settings, with a shared default instance built through
 * FilePolicyBuilder.
 */
package app.analytics2;

public abstract class FilePolicy {

  /**
   * Every property that build() requires is set here, so creating this default does not throw.
   */
  public static final FilePolicy DEFAULT =
      new FilePolicyBuilder()
          .setFileOwner("")
          .setCacheable(false)
          .setReusable(false)
          .setMode(AccessMode.READ_AND_WRITE)
          .build();

  public abstract String getFileOwner();

  public abstract boolean hasDifferentDmaOwner();

  public abstract boolean shouldSkipChecks();

  public abstract AccessMode getFilePurpose();

  public abstract ExtensionMarker getStorageSpec();

  public abstract Tag getAccessSpec();
}
