// Stand-in for ML Kit's ExecutorSelector: supplies the shared background executor the engines run on.
package mlcommon;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

public final class ExecutorSelector {
    private final Executor pool = Executors.newCachedThreadPool(work -> {
        Thread thread = new Thread(work, "mlkit");
        thread.setDaemon(true);
        return thread;
    });
    public final Supplier<Object> executorProvider = () -> pool;
}
