// Stand-in for kotlin.Unit: the "no result" singleton.
package base;

public final class NoResult {
    public static final NoResult INSTANCE = new NoResult();

    private NoResult() {
    }
}
