// Stand-in for a credentials handler wrapper: forwards to its inner implementation, if any.
package o1;

public class f {
    public Inner j;

    public f(Inner j) { this.j = j; }
}
