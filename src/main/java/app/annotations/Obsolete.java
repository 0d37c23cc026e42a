/*
 * Deprecated type-only marker; default retention hides it from runtime reflection.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Deprecated
@Documented
@Target(ElementType.TYPE)
public @interface Obsolete {}
