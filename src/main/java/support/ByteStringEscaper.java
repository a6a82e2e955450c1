/*
 * Turns the bytes of a k5 into a printable string with C-style escapes, reading byte c(i) for each
 * i below e(). Double quote, apostrophe, backslash and control bytes 7 to 13 get two-character
 * escapes, bytes 32 to 126 pass through as single characters, and every other byte becomes a
 * backslash followed by three octal digits.
 */
package support;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.k5;

public abstract class ByteStringEscaper {
    public static String escapeBytes(k5 bytes) {
        // Capacity starts at e() characters, one per byte, and grows whenever an escape adds more
        // than one character.
        StringBuilder sb = new StringBuilder(bytes.e());
        for (int i = 0; i < bytes.e(); i++) {
            byte byteAt = bytes.c(i);
            if (byteAt != 34) {
                if (byteAt != 39) {
                    if (byteAt != 92) {
                        switch (byteAt) {
                            case 7: sb.append("\\a"); break;
                            case 8: sb.append("\\b"); break;
                            case 9: sb.append("\\t"); break;
                            case 10: sb.append("\\n"); break;
                            case 11: sb.append("\\v"); break;
                            case 12: sb.append("\\f"); break;
                            case 13: sb.append("\\r"); break;
                            default:
                                if (byteAt >= 32 && byteAt <= 126) {
                                    sb.append((char) byteAt);
                                } else {
                                    // Octal escape of the byte
                                    sb.append('\\');
                                    // The masks drop the sign bits that come in when a negative
                                    // byte is widened to int. Byte -128 (0x80) gives 2, 0, 0 and
                                    // so "\200", and byte 0 gives "\000".
                                    sb.append((char) (((byteAt >>> 6) & 3) + 48));
                                    sb.append((char) (((byteAt >>> 3) & 7) + 48));
                                    sb.append((char) ((byteAt & 7) + 48));
                                }
                                break;
                        }
                    } else {
                        sb.append("\\\\");
                    }
                } else {
                    sb.append("\\'");
                }
            } else {
                sb.append("\\\"");
            }
        }
        return sb.toString();
    }
}
