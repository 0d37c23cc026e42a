package certs;

import androidx.annotation.NonNull;

import app.annotations.Preserved;

import app.api.internal.Generated;

@Generated
@Preserved
public class GamesScopes {
  @NonNull
  @Preserved
  public static final String FIRST_PARTY_SCOPE = "https://www.googleapis.com/auth/games.firstparty";
}
