/*
 * Declares a single method with no arguments and no result, so that an action can be passed around
 * as an object.
 */
package app.analytics2;

public interface Callback {
   void run();
}
