/*
 * Single-method callback for preference changes that returns a boolean.
 */
package app.analytics2;

public interface ChangeListener
{

    boolean    onPreferencesChanged();
    
}
