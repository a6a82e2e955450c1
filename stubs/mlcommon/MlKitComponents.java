// Stand-in for ML Kit's MlKitContext component registry: one shared instance per component class.
package mlcommon;

import java.util.Map;
import recognizer.RecognizerFactory;
import scanner.ScannerFactory;

public final class MlKitComponents {
    private static final MlKitComponents INSTANCE = new MlKitComponents();
    private final Map<Class<?>, Object> components;

    private MlKitComponents() {
        ExecutorSelector selector = new ExecutorSelector();
        components = Map.of(RecognizerFactory.class, new RecognizerFactory(selector),
                ScannerFactory.class, new ScannerFactory(selector));
    }

    public static MlKitComponents getInstance() {
        return INSTANCE;
    }

    /** Null for a class that is not a registered component. */
    public Object get(Class<?> type) {
        return components.get(type);
    }
}
