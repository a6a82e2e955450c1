// Stand-in for CameraX's direct executor: runs work on the calling thread.
package N;

import java.util.concurrent.Executor;

public class i_2 implements Executor {
    @Override
    public void execute(Runnable command) { command.run(); }
}
