// Stand-in for a CameraX lambda: notifies an encoder callback (kind 1: encoding started).
package h0;

public class x_2 implements Runnable {
    private final m callback;

    public x_2(m callback, int kind) { this.callback = callback; }

    @Override
    public void run() { callback.a(); }
}
