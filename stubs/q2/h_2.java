// Stand-in for Play services' TaskCompletionSource: records the task's result.
package q2;

public class h_2 {
    public volatile boolean a;
    public Object c;

    public void b(Object result) {
        c = result;
        a = true;
    }
}
