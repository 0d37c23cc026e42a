/*
 * Declares an empty class with no members, marked Preserved.
 */
package app.util2;

import app.annotations.Preserved;

@Preserved
public class Placeholder {
}
