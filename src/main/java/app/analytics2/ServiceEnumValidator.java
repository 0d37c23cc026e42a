package app.analytics2;

public final class ServiceEnumValidator implements IntPredicate {

   public static final IntPredicate INSTANCE = new ServiceEnumValidator();


   @Override
   public final boolean isValid(int value) {
      // Numbers unknown to forNumber give null and are rejected.
      return ServiceEnum.forNumber(value) != null;
   }
}
