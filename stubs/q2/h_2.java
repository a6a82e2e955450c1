// Stand-in for Play services' TaskCompletionSource: records that the task completed.
package q2;

public class h_2 {
    public volatile boolean a;

    /** The only caller completes with null, so only completion is kept. */
    public void b(Object result) {
        // Repeated calls succeed silently here, while Play services' setResult throws once the
        // task has already completed.
        a = true;
    }
}
