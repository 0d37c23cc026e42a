/*
 * Marker annotation for types, listed in generated docs and kept in class files but not readable
 * through runtime reflection.
 */
package marker.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(value=RetentionPolicy.CLASS)
@Target(value={ElementType.TYPE})
public @interface Exempt {
}
