/*
 * Holds constant strings naming a search action and its query key.
 */
package actions;

import androidx.annotation.NonNull;

public class SearchActions {
  @NonNull
  public static final String SEARCH_ACTION = "com.google.android.gms.actions.SEARCH_ACTION";
  @NonNull
  public static final String QUERY = "query";
}
