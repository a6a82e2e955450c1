// Stand-in for ML Kit's MobileVisionBase: runs a detector's task on the background executor until closed.
package mlcommon;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import tasks.PendingTask;
import vision.CameraFrame;

public abstract class VisionClient<T> {
    private final Executor executor;
    private final InferenceLogger logger;
    private final AtomicBoolean closed = new AtomicBoolean();

    protected VisionClient(Executor executor, InferenceLogger logger) {
        this.executor = executor;
        this.logger = logger;
    }

    protected abstract T run(CameraFrame frame) throws Exception;

    public PendingTask<T> process(CameraFrame frame) {
        PendingTask<T> pending = new PendingTask<>();
        if (closed.get()) {
            // A closed client fails with IllegalStateException here, while ML Kit fails a closed
            // detector's task with MlKitException.
            pending.fail(new IllegalStateException("This detector is already closed!"));
            return pending;
        }
        executor.execute(() -> {
            long start = System.currentTimeMillis();
            try {
                T result = run(frame);
                logger.logInference(System.currentTimeMillis() - start, null);
                pending.complete(result);
            } catch (Exception e) {
                logger.logInference(System.currentTimeMillis() - start, e);
                pending.fail(e);
            }
        });
        return pending;
    }

    /** Later frames fail; the shared task stays cached for other clients. */
    public void close() {
        closed.set(true);
    }
}
