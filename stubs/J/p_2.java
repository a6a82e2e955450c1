// Stand-in for a client taking a session and notifying its callback.
package J;

public class p_2 {
    public void b(Object session, o.v_2 callback) {
        if (callback != null) callback.a(session);
    }

    public void c(Object session, d3.a_2 callback) {
        if (callback != null) callback.a(session);
    }
}
