package runtime;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The source map of a class compiled from Kotlin (its SMAP text). */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface SourceMap {
    String value();
}
