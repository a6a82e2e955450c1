// Stand-in for a session value: wraps its payload.
package w;

public class k0_2 {
    public final Object a;

    public k0_2(Object a) { this.a = a; }
}
