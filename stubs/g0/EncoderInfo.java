// Stand-in for CameraX's VideoMimeInfo: the chosen mime type and compatible codec profile.
package g0;

public class EncoderInfo {
    public final String a;
    /** Codec profile, null when the capabilities offer none. */
    public final Integer b;

    public EncoderInfo(String a, Integer b) {
        this.a = a;
        this.b = b;
    }
}
