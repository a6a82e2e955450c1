// Stand-in for Kotlin's Ref.ObjectRef: a mutable box a lambda or callback can capture.
package runtime;

public final class ValueHolder {
    public Object value;
}
