/*
 * Accepts an int only when ClientEnum.forNumber maps it to a constant, through one shared
 * stateless INSTANCE.
 */
package app.analytics2;

public final class ClientEnumValidator implements IntPredicate {

   public static final IntPredicate INSTANCE = new ClientEnumValidator();


   @Override
   public final boolean isValid(int value) {
      return ClientMessages.Client.ClientEnum.forNumber(value) != null;
   }
}
