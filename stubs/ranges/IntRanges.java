// Stand-in for Kotlin's Int.coerceIn.
package ranges;

public final class IntRanges {
    private IntRanges() {
    }

    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }
}
