// Stand-in for Firebase's notification-parameter reader (NotificationParams): the gcm.n.* keys of a bundle.
package B0;

import android.os.Bundle;

public final class BundleContent {
    private final Bundle bundle;

    public BundleContent(Bundle bundle) {
        this.bundle = bundle;
    }

    /** True when the sender marked the bundle as carrying a notification part. */
    public static boolean isNotification(Bundle bundle) {
        // Unlike Firebase, the older gcm.notification. keys are never checked.
        return "1".equals(bundle.getString("gcm.n.e"));
    }

    /** The notification parameter {@code gcm.n.<name>}, or null. */
    public String get(String name) {
        return bundle.getString("gcm.n." + name);
    }
}
