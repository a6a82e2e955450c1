// Stand-in for EmojiCompat's pending default-config load: the context it loads for.
package C1;

import android.content.Context;

public class l_2 {
    public final Context a;

    public l_2(Context a) { this.a = a; }
}
