package app.bridge;

import barcodes.ScannedCode;

import base.NoResult;

import calls.ResultCallback;

import com.dordelor.triptranslator.MainActivity;

import functions.UnaryFunction;

import java.util.List;

import runtime.NullChecks;

public final class ResultMapper implements UnaryFunction {
    public final int kind;
    public final ResultCallback owner;

    public ResultMapper(ResultCallback owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        switch(this.kind) {
            // Replies with the first non-null raw value among the scanned codes. An empty list, or
            // codes that all lack a value, produce a null reply.
            case 0:
                ResultCallback owner = this.owner;
                List texts = (List) value;
                boolean isActivityVisible = MainActivity.isActivityVisible;
                NullChecks.checkNotNull(texts);
                String result = null;
                for (Object item : texts) {
                    String text = ((ScannedCode) item).source.rawValue();
                    if (text != null) {
                        result = text;
                        break;
                    }
                }
                owner.success(result);
                break;
            default:
                // Every other kind replies with the value as it is. A non-String value fails the
                // cast.
                this.owner.success((String) value);
                break;
        }
        return NoResult.INSTANCE;
    }
}
