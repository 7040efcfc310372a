// Stand-in for the null checks a Kotlin library makes (outside code).
package checks;

public class NullChecks {
    public static void requireParameter(Object value, String name) {
        if (value == null) {
            // Kotlin also names the method here; this gives the parameter name alone.
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void requireValue(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
