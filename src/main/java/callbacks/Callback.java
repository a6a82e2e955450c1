package callbacks;

import functions.UnaryFunction;
import tasks.SuccessListener;

/** Hands a task's result to a function. Every kind (4 token, 5 QR, 6 OCR) does the same. */
public final class Callback implements SuccessListener {
    public final UnaryFunction fn;

    public Callback(int kind, UnaryFunction fn) {
        this.fn = fn;
    }

    @Override
    public void onSuccess(Object value) {
        fn.invoke(value);
    }
}
