/*
 * Accepts an int only when AltEventType.forNumber maps it to a constant, through one shared
 * stateless INSTANCE.
 */
package app.analytics2;

public final class AltEventTypeValidator implements IntPredicate {

   public static final IntPredicate INSTANCE = new AltEventTypeValidator();


   @Override
   public final boolean isValid(int value) {
      return EventMessages.AltEvent.AltEventType.forNumber(value) != null;
   }
}
