/*
 * Builds a lookup array once, during class initialization. For each listed MethodKind value, the
 * slot at that value minus one holds a case number from 1 to 7. Slots that are never assigned stay
 * 0.
 */
package app.analytics2;

// Maps each 1-based ProtoMessageBase.MethodKind value to a switch case index.
public final class ConnectionStateMapping {

   public static final int[] INDICES;


   static {
      // The array is sized by values().length, so every listed value must lie between 1 and that
      // length. The local variable and INDICES name the same array.
      int[] indices = new int[ProtoMessageBase.MethodKind.values().length];
      INDICES = indices;

      // Each store sits in its own try, so a constant missing at runtime leaves only its own slot
      // at 0 and the other slots still get filled.
      try {
         indices[ProtoMessageBase.MethodKind.NEW_MUTABLE_INSTANCE - 1] = 1;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         INDICES[ProtoMessageBase.MethodKind.NEW_BUILDER - 1] = 2;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         INDICES[ProtoMessageBase.MethodKind.BUILD_MESSAGE_INFO - 1] = 3;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         INDICES[ProtoMessageBase.MethodKind.GET_DEFAULT_INSTANCE - 1] = 4;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         INDICES[ProtoMessageBase.MethodKind.GET_PARSER - 1] = 5;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         INDICES[ProtoMessageBase.MethodKind.GET_MEMOIZED_IS_INITIALIZED - 1] = 6;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         INDICES[ProtoMessageBase.MethodKind.SET_MEMOIZED_IS_INITIALIZED - 1] = 7;
      } catch (NoSuchFieldError ignored) {
         ;
      }
   }
}
