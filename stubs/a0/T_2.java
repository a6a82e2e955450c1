// Stand-in for CameraX's VideoEncoderSession future resolvers: keep the completer on the session.
package a0;

import support.Resolver;

/** Kind 0 resolves the session's released future (h), kind 1 its ready-to-release future (j). */
public class T_2 implements Resolver<Object> {
    private final U_2 s;
    private final int kind;

    public T_2(U_2 s, int kind) {
        this.s = s;
        this.kind = kind;
    }

    @Override
    public Object a(n0.i_2 completer) {
        if (kind == 0) {
            s.hCompleter = completer;
            return "ReleasedFuture " + s;
        }
        s.jCompleter = completer;
        return "ReadyToReleaseFuture " + s;
    }
}
