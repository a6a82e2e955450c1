// Stand-in for a CameraX lambda: delivers a state to an observer.
package h0;

public class u_2 implements Runnable {
    private final J.x0_2 observer;
    private final Object state;

    public u_2(J.x0_2 observer, Object state) {
        this.observer = observer;
        this.state = state;
    }

    @Override
    public void run() { observer.a(state); }
}
