/*
 * True for any byte outside 0x80 to 0xBF, the UTF-8 continuation range, which is -128 to -65 as
 * signed bytes.
 */
package support;

public abstract class Utf8Utils {
    public static boolean isNotContinuationByte(byte b) {
        return b > -65;
    }
}
