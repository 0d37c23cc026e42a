/*
 * Sorts IntSequence values lexicographically. Because the Comparator is raw, both arguments are
 * cast to IntSequence, and anything else throws ClassCastException.
 */
package app.analytics2;

import java.util.Comparator;

public final class IntSequenceComparator implements Comparator {
  // Compares element by element, then by length.
  @Override
  public final int compare(final Object a, final Object b) {
    final IntSequence first = (IntSequence) a;
    final IntSequence second = (IntSequence) b;
    final IntIterator iterator = (IntIterator) first.iterator();
    final IntIterator iterator2 = (IntIterator) second.iterator();
    while (iterator.hasNext() && iterator2.hasNext()) {
      final int compareTo = Integer.valueOf(IntSequence.toInt(iterator.nextValue()))
          .compareTo(Integer.valueOf(IntSequence.toInt(iterator2.nextValue())));
      if (compareTo != 0) {
        return compareTo;
      }
    }
    // When the common prefix is equal, the shorter sequence sorts first, so [1,2] comes before
    // [1,2,0]; equal lengths give 0.
    return Integer.valueOf(first.length()).compareTo(Integer.valueOf(second.length()));
  }
}
