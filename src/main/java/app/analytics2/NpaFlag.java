/*
 * isSupported always returns true, and isNpaDisabled reads a static boolean flag in the
 * measurement package that defaults to true and skips Gservices and preferences.
 */
package app.analytics2;

public final class NpaFlag implements NpaSource {
    public static final PhenotypeFlag<Boolean>
        disableNpaFlag =
        new FlagConfig(FlagSource.forPackage("com.google.android.gms.measurement"))
            .skipGservices()
            .skipPrefs()
            .getBoolean("measurement.disable_npa_for_dasher_and_unicorn", true);

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final boolean isNpaDisabled() {
        return (boolean) disableNpaFlag.get2();
    }
}
