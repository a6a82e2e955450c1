// Stand-in for EmojiCompat's DefaultEmojiCompatConfig: finds a system emoji-font provider.
package support;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

public final class w0_2 {
    /** A config loading from the first system app's LOAD_EMOJI_FONT provider, null if there is none. */
    public static FontConfig a(Context context) {
        for (ResolveInfo info : context.getPackageManager().queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)) {
            ProviderInfo p = info.providerInfo;
            if (p != null && p.applicationInfo != null && (p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
                return new FontConfig(new L0.q_2(context, p.authority));
        }
        return null;
    }
}
