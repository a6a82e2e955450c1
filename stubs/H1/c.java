// Stand-in for the transport runtime's DefaultScheduler: backend lookup, guard and the persisted events.
package H1;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class c {
    public static final Logger f = Logger.getLogger(c.class.getName());
    public final BackendRegistry c;
    public final J1.h_2 e;
    /** Event store: (context, decorated event) pairs persisted by the scheduled work. */
    public final List<Map.Entry<C1.k_2, Object>> d = new ArrayList<>();

    public c(BackendRegistry c, J1.h_2 e) {
        this.c = c;
        this.e = e;
    }
}
