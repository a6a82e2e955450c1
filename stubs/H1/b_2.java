// Stand-in for a transport/CameraX lambda class: kind 0 persists a scheduled event, kind 4 resolves a media-spec future.
package H1;

import java.util.AbstractMap;

public class b_2 implements Runnable, support.Resolver<Object> {
    private final Object a, b, c;

    /** Kind 0: (scheduler H1.c, context C1.k_2, decorated event); kind 4: (session, request, media spec). */
    public b_2(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    /** Kind 0: persists the decorated event for its context in the scheduler's store. */
    @Override
    public void run() { ((H1.c) a).d.add(new AbstractMap.SimpleImmutableEntry<>((C1.k_2) b, c)); }

    /** Kind 4: the media spec becomes active. */
    @Override
    public Object a(n0.i_2 completer) {
        completer.a(c);
        return "ConfigureVideoEncoderFuture " + a;
    }
}
