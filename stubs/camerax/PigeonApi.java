// Stand-in for the camera plugin's Pigeon ProxyApis of DeviceOrientationManager and FallbackStrategy,
// which the plugin implements.
package camerax;

import java.util.Arrays;
import java.util.List;

public abstract class PigeonApi {
    public final PigeonRegistrar registrar;

    protected PigeonApi(PigeonRegistrar registrar) {
        this.registrar = registrar;
    }

    public abstract Object newDeviceOrientationManager();

    public abstract void startListeningForDeviceOrientationChange(Object manager);

    public abstract void stopListeningForDeviceOrientationChange(Object manager);

    public abstract long getDefaultDisplayRotation(Object manager);

    public abstract String getUiOrientation(Object manager);

    public abstract Object higherQualityOrLowerThan(Object quality);

    public abstract Object higherQualityThan(Object quality);

    public abstract Object lowerQualityOrHigherThan(Object quality);

    public abstract Object lowerQualityThan(Object quality);

    /** Pigeon's error reply: [code, message, details]. */
    static List<Object> wrapError(Throwable e) {
        // Pigeon's wrapError also appends the stack trace and passes a FlutterError's own fields
        // through; this stub does neither.
        return Arrays.asList(e.getClass().getSimpleName(), e.toString(), "Cause: " + e.getCause());
    }
}
