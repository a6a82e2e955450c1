// Stand-in for CameraX's encoder codec callback: its encoder.
package h0;

public class y_2 {
    public final A_2 l;

    public y_2(A_2 l) { this.l = l; }
}
