// Stand-in for SurfaceRequest's surface future holder: done = the request is serviced.
package D;

import java.util.concurrent.Future;

public class ServiceState {
    public final Future<?> j;

    public ServiceState(Future<?> j) {
        this.j = j;
    }
}
