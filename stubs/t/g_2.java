// Stand-in for a session converter.
package t;

public class g_2 {
    /** Neither value is read: the session is converted by g alone. */
    public g_2(Object a, Object b) {}

    /** The session's payload, null for no session. */
    public static Object g(w.k0_2 session) { return session == null ? null : session.a; }
}
