/*
 * Answers the integration contract from flags. One answer is a boolean read from a flag defined in
 * the static block, and the other is always true.
 */
package app.analytics2;

public final class IntegrationFlags implements IntegrationContract
{
    public static final FlagOption<Boolean> disableFirebaseInstanceIdFlag;
    
    public IntegrationFlags() {
        super();
    }
    
    @Override
    public final boolean isDisableFirebaseInstanceId() {
        // Reads the flag each time it is called instead of caching it, so the result follows the
        // flag's current value.
        return (boolean)IntegrationFlags.disableFirebaseInstanceIdFlag.getValue();
    }
    
    @Override
    public final boolean isAlwaysEnabled() {
        return true;
    }
    
    static {
        // Builds the flag once, at class load, from a named source with both overrides and
        // defaults enabled. Its default value is false.
        disableFirebaseInstanceIdFlag = new FlagBuilder(FlagSource.forName("com.google.android.gms.measurement")).withOverrides().withDefaults().createFlag("measurement.integration.disable_firebase_instance_id", false);
    }
}
