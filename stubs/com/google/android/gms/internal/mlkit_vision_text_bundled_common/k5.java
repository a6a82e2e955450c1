// Stand-in for protobuf's ByteString as ML Kit bundles it: an immutable byte sequence.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public abstract class k5 {
    /** Size in bytes. */
    public abstract int e();

    /** Byte at index. */
    public abstract byte c(int index);

    public static k5 copyFrom(byte[] bytes) {
        byte[] copy = bytes.clone();
        return new k5() {
            @Override
            public int e() {
                return copy.length;
            }

            @Override
            public byte c(int index) {
                return copy[index];
            }
        };
    }
}
