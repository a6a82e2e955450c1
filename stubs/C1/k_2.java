// Stand-in for the transport runtime's TransportContext: names the backend.
package C1;

public class k_2 {
    public final String a;

    public k_2(String a) { this.a = a; }
}
