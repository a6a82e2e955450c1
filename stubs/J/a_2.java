// Stand-in for a CameraX list-result callback holder: passes an error or a list to its receiver.
package J;

public class a_2 {
    public final ListReceiver b;

    public a_2(ListReceiver b) { this.b = b; }
}
