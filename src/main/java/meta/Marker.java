package meta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks annotation types, such as app.annotations.Preserved.
 */
@Documented
@Target(ElementType.ANNOTATION_TYPE)
public @interface Marker {}
