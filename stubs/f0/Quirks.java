// Stand-in for CameraX's Quirks: the device quirks present.
package f0;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Quirks {
    public final List<Object> a = new CopyOnWriteArrayList<>();

    /** The first quirk of that class, null if absent. */
    public Object b(Class<?> type) {
        for (Object q : a) if (type.isInstance(q)) return q;
        return null;
    }
}
