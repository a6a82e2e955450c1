/*
 * Called once with the token a successful task yields; it returns null because only its side
 * effects matter.
 */
package handlers;

import calls.ResultCallback;
import com.dordelor.triptranslator.MainActivity;
import kotlin.jvm.functions.Function1;

/**
 * Answers getToken with the push token, first keeping it as fcm_token in tripapp_push (as onNewToken
 * does), so that markRegistered accepts it. The kind slot is unused by this answer.
 */
public final class TokenSuccessListener implements Function1<Object, Object> {
    private final MainActivity activity;
    private final ResultCallback result;

    public TokenSuccessListener(int kind, MainActivity activity, ResultCallback result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public Object invoke(Object token) {
        // Mode 0 is private, and apply updates the in-memory preferences at once while writing to
        // disk later, so the token is readable before success goes out; a non-String token throws
        // here before any answer.
        activity.getSharedPreferences("tripapp_push", 0).edit().putString("fcm_token", (String) token).apply();
        result.success(token);
        return null;
    }
}
