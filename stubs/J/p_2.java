// Stand-in for a client taking a session and notifying its callback.
package J;

public class p_2 {
    /** The last session given. */
    public Object a;

    public void b(Object session, o.v_2 callback) {
        a = session;
        if (callback != null) callback.a(session);
    }

    public void c(Object session, d3.a_2 callback) {
        a = session;
        if (callback != null) callback.a(session);
    }
}
