/*
 * Same membership test as the full-table predicate, but run against the lite extension table's
 * number index.
 */
package app.analytics2;

public final class LiteExtensionPredicate implements NumberPredicate {
  public static final NumberPredicate INSTANCE = new LiteExtensionPredicate();

  @Override
  public final boolean hasExtension(final int i) {
    return ExtensionTables.lite.byNumber.findByNumber(i) != null;
  }
}
