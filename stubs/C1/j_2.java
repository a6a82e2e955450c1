// Stand-in for the transport runtime's EventInternal: payload and metadata.
package C1;

import java.util.Map;

public class j_2 {
    public final Object a;
    public final Map<String, String> b;

    public j_2(Object a, Map<String, String> b) {
        this.a = a;
        this.b = b;
    }
}
