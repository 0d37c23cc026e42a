/*
 * Accepts an int only when EventType.forNumber maps it to a constant, through one shared stateless
 * INSTANCE.
 */
package app.analytics2;

public final class EventTypeValidator implements IntPredicate {

   public static final IntPredicate INSTANCE = new EventTypeValidator();


   @Override
   public final boolean isValid(int value) {
      return EventMessages.Event.EventType.forNumber(value) != null;
   }
}
