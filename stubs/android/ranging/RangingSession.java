// Stand-in for android.ranging.RangingSession (API 36): while started, receives the measurements its manager is fed.
package android.ranging;

import android.os.CancellationSignal;
import java.util.concurrent.Executor;

public final class RangingSession implements AutoCloseable {
    private final RangingManager manager;
    private final Executor executor;
    private final Callback callback;
    private final RangingDevice peer = new RangingDevice();

    RangingSession(RangingManager manager, Executor executor, Callback callback) {
        this.manager = manager;
        this.executor = executor;
        this.callback = callback;
    }

    public interface Callback {
        void onOpened();
        void onOpenFailed(int reason);
        void onStarted(RangingDevice peer, int technology);
        void onResults(RangingDevice peer, RangingData data);
        void onStopped(RangingDevice peer, int technology);
        void onClosed(int reason);
    }

    /**
     * Only records the session as started; the platform session also calls onOpened and onStarted,
     * which this stub never does.
     */
    public CancellationSignal start(RangingPreference rangingPreference) {
        manager.startedSessions.put(this, rangingPreference);
        CancellationSignal signal = new CancellationSignal();
        signal.setOnCancelListener(this::close);
        return signal;
    }

    @Override
    public void close() { manager.startedSessions.remove(this); }

    void deliver(RangingData data) { executor.execute(() -> callback.onResults(peer, data)); }
}
