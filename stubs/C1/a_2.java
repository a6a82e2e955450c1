// Stand-in for an enum-name helper: names a VideoEncoderSession state number.
package C1;

public final class a_2 {
    private static final String[] NAMES = {"NOT_INITIALIZED", "INITIALIZING", "PENDING_RELEASE", "READY", "RELEASED"};

    /** Unknown numbers give "null", like a null enum's name in string concatenation. */
    public static Object m(int state) {
        return state >= 0 && state < NAMES.length ? NAMES[state] : "null";
    }
}
