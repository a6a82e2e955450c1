// Stand-in for kotlin.Pair as used by mapOf: a key and its value.
package base;

public final class ValuePair {
    public final String first;
    public final Object second;

    public ValuePair(String first, Object second) {
        this.first = first;
        this.second = second;
    }
}
