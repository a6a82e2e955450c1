// Stand-in for CameraX's Recorder internals: the owner object through which code reaches the recorder.
package a0;

public class F_2 {
    public final Recorder g;

    public F_2(Recorder g) {
        this.g = g;
    }
}
