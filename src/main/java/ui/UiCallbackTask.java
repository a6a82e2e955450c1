/*
 * Queued where the reply must be sent; its kind picks between answering with bytes and answering
 * with an error.
 */
package ui;

import calls.ResultCallback;

/**
 * Replies to a frame-encode request on the UI thread. Kind 17 sends the encoded bytes; any other
 * kind (18) reports the exception as frame_encode_failed.
 */
public final class UiCallbackTask implements Runnable {
    public final int kind;
    public final Object callback;
    public final Object value;

    public UiCallbackTask(int kind, Object callback, Object value) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void run() {
        // For kind 17 the value must be a byte array and for any other kind a Throwable, or a cast
        // throws before any reply goes out.
        ResultCallback result = (ResultCallback) callback;
        if (kind == 17) {
            result.success((byte[]) value);
        } else {
            result.error("frame_encode_failed", ((Throwable) value).getMessage(), null);
        }
    }
}
