/*
 * Exposes one shared Encoder whose encode never returns normally. On class initialization it
 * passes o_2.n(FieldTag.class, new TagValue(1)) to o_2.x, with no o_2.g wrapping.
 */
package support;

import androidx.datastore.preferences.protobuf.o_2;

import encoding.Encoder;
import app.encoding.ValueEncoder;

public final class FlatSchema implements Encoder {
    public static final FlatSchema INSTANCE = new FlatSchema();

    // Always fails: a null value throws NullPointerException, any other value ClassCastException.
    @Override
    public final void encode(Object obj, Object e) {
        if (obj == null) {
            ValueEncoder enc = (ValueEncoder) e;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        o_2.x(o_2.n(FieldTag.class,
                new TagValue(1)));
    }
}
