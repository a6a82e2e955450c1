// Stand-in for CameraX's AudioSource: owns its audio stream.
package d0;

public class o_2 {
    public final AudioStream g;

    public o_2(AudioStream g) { this.g = g; }
}
