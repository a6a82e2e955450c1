/*
 * Turns a failed token task into an error reply with the code push_token_unavailable.
 */
package listeners;

import calls.ResultCallback;
import com.dordelor.triptranslator.MainActivity;
import tasks.FailureListener;

/** Answers getToken when no push token could be had. The kind and activity slots are unused by this answer. */
public final class TokenFailureListener implements FailureListener {
    private final ResultCallback result;

    public TokenFailureListener(int kind, MainActivity activity, ResultCallback result) {
        this.result = result;
    }

    @Override
    public void onFailure(Exception e) {
        // The exception's message, possibly null, becomes the error message, and no details object
        // is sent.
        result.error("push_token_unavailable", e.getMessage(), null);
    }
}
