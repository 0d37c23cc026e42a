/*
 * Ignores both arguments and always returns null.
 */
package app.analytics;

public final class NullStringTransformer implements StringTransformer {
	@Override
	public final String transform(String first, String second) {
		return null;
	}
}
