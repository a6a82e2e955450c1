/*
 * Turns each byte into text for a joined hex string; any kind other than 1 throws.
 */
package formatting;

import kotlin.jvm.functions.Function1;

/** Formats one byte for {@code joinToString}; kind 1 gives two lowercase hex digits. */
public final class ByteFormatter implements Function1<Byte, CharSequence> {
    private final int kind;

    public ByteFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public CharSequence invoke(Byte value) {
        // %02x treats a negative Byte as unsigned, so -1 gives ff and 10 gives 0a.
        if (kind == 1) return String.format("%02x", value);
        throw new IllegalStateException("No byte format of kind " + kind);
    }
}
