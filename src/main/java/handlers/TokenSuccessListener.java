package handlers;

import calls.ResultCallback;
import com.dordelor.triptranslator.MainActivity;
import functions.UnaryFunction;

/** Answers getToken with the push token. The kind and activity slots are unused by this answer. */
public final class TokenSuccessListener implements UnaryFunction {
    private final ResultCallback result;

    public TokenSuccessListener(int kind, MainActivity activity, ResultCallback result) {
        this.result = result;
    }

    @Override
    public Object invoke(Object token) {
        result.success(token);
        return null;
    }
}
