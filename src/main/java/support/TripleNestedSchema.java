/*
 * Exposes one shared Encoder whose encode never returns normally. On class initialization it nests
 * four o_2.n(FieldTag.class, …) calls around TagValue(1), wraps the inner results with o_2.g and
 * 2, 3, then 4, and passes the outermost call to o_2.x.
 */
package support;

import androidx.datastore.preferences.protobuf.o_2;

import encoding.Encoder;
import app.encoding.ValueEncoder;

public final class TripleNestedSchema implements Encoder {
    public static final TripleNestedSchema INSTANCE = new TripleNestedSchema();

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
                o_2.g(o_2.n(FieldTag.class,
                new TagValue(1)), 2)), 3)), 4)));
    }
}
