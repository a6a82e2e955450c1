// Stand-in for concurrent-futures' CallbackToFutureAdapter.Completer: finishes one future.
package n0;

public class i_2 {
    /** The future this completer finishes (the one support.i7.a returns). */
    public final support.i7.F<Object> b = new support.i7.F<>();

    /** Completes with value; false if already finished. */
    public boolean a(Object value) { return b.set(value, null); }

    /** Fails with t; false if already finished. */
    public boolean c(Throwable t) { return b.set(null, t); }
}
