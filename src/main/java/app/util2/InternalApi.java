/*
 * Declares an element-free marker annotation, itself annotated with Preserved.
 */
package app.util2;

import app.annotations.Preserved;

@Preserved
public @interface InternalApi {
}
