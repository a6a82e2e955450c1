// Stand-in for Kotlin's Intrinsics: parameter null checks and null-safe equality.
package checks;

public final class Checks {
    public static void checkNotNull(Object value, String paramName) {
        runtime.NullChecks.checkParameterNotNull(value, paramName);
    }

    public static boolean areEqual(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }
}
