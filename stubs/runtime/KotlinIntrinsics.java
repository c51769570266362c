package runtime;

// Stand-in for the Kotlin runtime's null checks on Java-facing parameters and platform values.
public final class KotlinIntrinsics {

    private KotlinIntrinsics() {
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
