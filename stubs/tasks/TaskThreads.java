// Stand-in for Play services' TaskExecutors.
package tasks;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public final class TaskThreads {
    /** Posts to the main looper. */
    public static final Executor main = command -> new Handler(Looper.getMainLooper()).post(command);

    private TaskThreads() {}
}
