package runtime;

/** Null checks of parameters and expressions declared non-null. */
public final class NullChecks {
    private NullChecks() {
    }

    /** Throws NullPointerException when the parameter named name is null. */
    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** Throws NullPointerException when the expression is null. */
    public static void checkExpression(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
