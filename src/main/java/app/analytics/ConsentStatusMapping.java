/*
 * Builds a lookup table that gives each ConsentStatus constant a fixed case number from 1 to 4, so
 * switches do not depend on the enum's ordinal order.
 */
package app.analytics;

// Maps consent status constants to switch case indices.
public final class ConsentStatusMapping {
    /**
     * Sized to the enum's constant count and indexed by ordinal; any slot never assigned stays 0.
     */
    public static final int[] $SwitchMap$app$analytics$ConsentStatus = new int[ConsentStatus.values().length];

    static {
        // Each assignment has its own try, so a missing constant leaves only its own slot at 0.
        try {
            $SwitchMap$app$analytics$ConsentStatus[ConsentStatus.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$ConsentStatus[ConsentStatus.GRANTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$ConsentStatus[ConsentStatus.DENIED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$ConsentStatus[ConsentStatus.UNINITIALIZED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
