/*
 * Delivers a value to a ResultCallback as a string, with kind deciding how the string is obtained.
 * Kind 0 takes the first scanned code in a list whose raw value is non-null, and every other kind
 * casts the value to String directly.
 */
package app.bridge;

import barcodes.ScannedCode;

import calls.ResultCallback;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ResultMapper implements Function1<Object, Object> {
    public final int kind;
    public final ResultCallback owner;

    public ResultMapper(ResultCallback owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        switch(this.kind) {
            case 0:
                List texts = (List) value;
                Intrinsics.checkNotNull(texts);
                String result = null;
                // Stops at the first non-null raw value. An empty list, or one where every raw
                // value is null, sends null as the success result.
                for (Object item : texts) {
                    String text = ((ScannedCode) item).source.rawValue();
                    if (text != null) {
                        result = text;
                        break;
                    }
                }
                this.owner.success(result);
                break;
            default:
                this.owner.success((String) value);
                break;
        }
        return Unit.INSTANCE;
    }
}
