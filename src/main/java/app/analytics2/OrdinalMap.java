/*
 * Builds a lookup table from Message.Operation values to fixed switch indexes 1 through 7. A slot
 * that is never assigned stays zero.
 */
package app.analytics2;

public final class OrdinalMap {

   // Switch-case index for each Message.Operation value, indexed by that value minus one.
   public static final int[] ordinals = new int[Message.Operation.values().length];

   static {
      // Each assignment has its own try block. A NoSuchFieldError for one missing constant skips
      // only that slot, and the remaining slots are still filled.
      try {
         ordinals[Message.Operation.FIRST - 1] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[Message.Operation.SECOND - 1] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[Message.Operation.THIRD - 1] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[Message.Operation.FOURTH - 1] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[Message.Operation.FIFTH - 1] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[Message.Operation.SIXTH - 1] = 6;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[Message.Operation.SEVENTH - 1] = 7;
      } catch (NoSuchFieldError e) {
      }
   }
}
