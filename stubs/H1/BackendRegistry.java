// Stand-in for the transport runtime's BackendRegistry: backends by name.
package H1;

import java.util.Map;

public class BackendRegistry {
    private final Map<String, Object> backends;

    public BackendRegistry(Map<String, Object> backends) { this.backends = backends; }

    /** The backend registered under name, null if none. */
    public Object a(String name) { return backends.get(name); }
}
