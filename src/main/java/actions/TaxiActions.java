/*
 * Holds one constant string naming a taxi reservation action.
 */
package actions;

import androidx.annotation.NonNull;

public class TaxiActions {
  @NonNull
  public static final String TAXI_RESERVATION_ACTION = "com.google.android.gms.actions.RESERVE_TAXI_RESERVATION";
}
