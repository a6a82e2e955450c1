// Stand-in for a library listener registry: keeps each listener with its context helper.
package registration;

import java.util.LinkedHashMap;
import java.util.Map;

import contexts.ContextHelper;
import listeners.Listener;

public class Registry {
    public final Map<Listener, ContextHelper> registered = new LinkedHashMap<>();

    public void register(Listener listener, ContextHelper helper) {
        registered.put(listener, helper);
    }
}
