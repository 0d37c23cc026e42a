/*
 * Singleton predicate that is true when the full extension table's number index has an entry for
 * the given number.
 */
package app.analytics2;

public final class ExtensionPredicate implements NumberPredicate {
  public static final NumberPredicate INSTANCE = new ExtensionPredicate();

  @Override
  public final boolean hasExtension(final int i) {
    return ExtensionTables.full.byNumber.findByNumber(i) != null;
  }
}
