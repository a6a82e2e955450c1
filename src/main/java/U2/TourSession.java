/*
 * Pairs the session to release with the callback awaiting the permission answer; both fields are
 * public and reassignable.
 */
package U2;

import calls.ResultCallback;

/** A session waiting for the RECORD_AUDIO answer; {@code callback} receives the Boolean grant. */
public final class TourSession {
    public DisposableSession session;
    public ResultCallback callback;

    public TourSession(DisposableSession session, ResultCallback callback) {
        this.session = session;
        this.callback = callback;
    }
}
