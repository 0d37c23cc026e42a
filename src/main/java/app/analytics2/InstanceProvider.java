/*
 * Holds a replaceable, process-wide PathResolver, which starts as a DefaultPathResolver.
 */
package app.analytics2;

public final class InstanceProvider {
  public static volatile PathResolver instance = new DefaultPathResolver();

  public static PathResolver getInstance() {
    return instance;
  }
}
