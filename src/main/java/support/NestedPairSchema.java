/*
 * Exposes one shared Encoder whose encode never returns normally. On class initialization it nests
 * three o_2.n(FieldTag.class, …) calls around TagValue(3), wraps the inner two results with o_2.g
 * and 4, then 5, and passes the outermost call to o_2.x.
 */
package support;

import androidx.datastore.preferences.protobuf.o_2;

import encoding.Encoder;
import app.encoding.ValueEncoder;

public final class NestedPairSchema implements Encoder {
    public static final NestedPairSchema INSTANCE = new NestedPairSchema();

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
                o_2.g(o_2.n(FieldTag.class,
                o_2.g(o_2.n(FieldTag.class,
                new TagValue(3)), 4)), 5)));
    }
}
