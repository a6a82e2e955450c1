// Stand-in for an encoder field descriptor: its name.
package T;

public class o_2 {
    public final String a;

    public o_2(String a) { this.a = a; }
}
