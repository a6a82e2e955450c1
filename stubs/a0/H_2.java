// Stand-in for CameraX's observable helper: reads an observable's current value.
package a0;

import java.util.concurrent.atomic.AtomicReference;

public final class H_2 {
    public static Object o(Object observable) {
        return ((AtomicReference<?>) observable).get();
    }
}
