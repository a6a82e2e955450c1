// Stand-in for Kotlin's Intrinsics: parameter null checks and null-safe equality.
package checks;

public final class Checks {
    private Checks() {
    }

    public static void checkNotNull(Object value, String paramName) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
