// Stand-in for CameraX's AudioSource: its state and the registered callback with its executor.
package d0;

import java.util.concurrent.Executor;

public class e_2 {
    /** State number (D.w_2.b is the identity); 0 = not started. */
    public int g;
    public Executor j;
    public S1.x_2 k;
}
