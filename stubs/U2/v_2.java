// Stand-in for an encoder context: writes map entries under a field as name.key=value lines.
package U2;

import java.util.Map;

public class v_2 {
    public final StringBuilder a = new StringBuilder();

    public void k(T.o_2 field, Map.Entry<?, ?> entry) {
        a.append(field == null ? "" : field.a + ".").append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
    }
}
