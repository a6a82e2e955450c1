/*
 * Adapts a task success listener to a Kotlin function: the value goes straight in, and whatever
 * the function returns is dropped.
 */
package callbacks;

import kotlin.jvm.functions.Function1;
import tasks.SuccessListener;

/** Hands a task's result to a function. Every kind (4 token, 5 QR, 6 OCR) does the same. */
public final class Callback implements SuccessListener {
    public final Function1<Object, Object> fn;

    public Callback(int kind, Function1<Object, Object> fn) {
        this.fn = fn;
    }

    @Override
    public void onSuccess(Object value) {
        fn.invoke(value);
    }
}
