// Stand-in for the transport runtime's TransportBackend: decorates events with device metadata.
package A1;

import android.os.Build;
import java.util.HashMap;
import java.util.Map;

public class e_2 {
    /** A copy of the event with sdk-version and model added to its metadata. */
    public Object a(C1.j_2 event) {
        // Adds only two keys, while the CCT backend adds many more.
        Map<String, String> meta = new HashMap<>(event.b);
        meta.put("sdk-version", String.valueOf(Build.VERSION.SDK_INT));
        meta.put("model", Build.MODEL);
        return new C1.j_2(event.a, meta);
    }
}
