/*
 * Declares a transform from two strings to one string.
 */
package app.analytics;

public interface StringTransformer {
	String transform(String first, String second);
}
