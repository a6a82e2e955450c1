// Stand-in for EmojiCompat's background-loader callback: forwards the outcome, then shuts its executor down.
package L0;

import java.nio.ByteBuffer;
import java.util.concurrent.ThreadPoolExecutor;

public class m extends support.x0_2 {
    private final support.x0_2 callback;
    private final ThreadPoolExecutor executor;

    public m(support.x0_2 callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void a(Throwable t) {
        try { callback.a(t); } finally { executor.shutdown(); }
    }

    @Override
    public void b(ByteBuffer font) {
        try { callback.b(font); } finally { executor.shutdown(); }
    }
}
