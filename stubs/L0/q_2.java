// Stand-in for EmojiCompat's FontRequestMetadataLoader: reads the font from a content provider on its executor.
package L0;

import android.content.Context;
import android.net.Uri;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

public class q_2 implements MetadataLoader {
    public final Object d = new Object();
    /** Executor the load runs on; set under the lock d. */
    public Executor f;
    private final Context context;
    private final String authority;

    public q_2(Context context, String authority) {
        this.context = context;
        this.authority = authority;
    }

    @Override
    public void a(m callback) {
        Executor executor;
        synchronized (d) { executor = f; }
        // An unset f is used as is; EmojiCompat's loader makes a background executor when none is
        // set.
        executor.execute(() -> {
            ByteBuffer font;
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse("content://" + authority))) {
                font = ByteBuffer.wrap(in.readAllBytes());
            } catch (Throwable t) {
                callback.a(t);
                return;
            }
            callback.b(font);
        });
    }
}
