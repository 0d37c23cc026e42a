/*
 * Documented marker for types and packages, kept in class files but not loaded at runtime.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.annotation.meta.TypeQualifierDefault;

/**
 * Makes qualifiers on this annotation defaults for enclosed methods and parameters.
 */
@TypeQualifierDefault({ElementType.METHOD, ElementType.PARAMETER})
@Documented
@Target({ElementType.TYPE, ElementType.PACKAGE})
@Retention(RetentionPolicy.CLASS)
@Preserved
public @interface Tagged {}
