/*
 * Turns a task failure into an error on a ResultCallback. The error code is "qr_scan_failed" for
 * kind 0 and "ocr_failed" for every other kind, with the exception message as the detail and no
 * extra data.
 */
package app.bridge;

import calls.ResultCallback;

import tasks.FailureListener;

public final class ScanErrorHandler implements FailureListener {
    public final int kind;
    public final ResultCallback owner;

    public ScanErrorHandler(ResultCallback owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception exception) {
        switch(this.kind) {
            case 0: {
                this.owner.error("qr_scan_failed", exception.getMessage(), null);
                break;
            }
            default: {
                this.owner.error("ocr_failed", exception.getMessage(), null);
            }
        }
    }
}
