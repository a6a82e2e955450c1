/*
 * Each fix arrives as a string-keyed map of loosely typed values.
 */
package V3;

import java.util.Map;

/** Takes one location fix for the UI. */
public interface LocationSink {
    void deliver(Map<String, Object> fix);
}
