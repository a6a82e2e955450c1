// Stand-in for Firebase's push message (RemoteMessage): the delivered bundle and its data payload.
package U2;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public final class IncomingMessage {
    public final Bundle bundle;
    /** String entries of the bundle other than Firebase's own keys. */
    public final Map<String, String> data = new HashMap<>();
    /** The notification part, read from the bundle on demand. */
    public MessageContent content;

    @SuppressWarnings("deprecation")
    public IncomingMessage(Bundle bundle) {
        this.bundle = bundle;
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
    }
}
