// Stand-in for a library's context wrapper: wraps a context for registration.
package contexts;

import android.content.Context;

public final class ContextHelper {
    public final Context context;

    private ContextHelper(Context context) {
        this.context = context;
    }

    public static ContextHelper fromContext(Context context) {
        return new ContextHelper(context);
    }
}
