// Stand-in for CameraX's EncoderCallback: encode start and errors.
package h0;

public interface m {
    /** Encoding started. */
    void a();

    void j(h_2 error);
}
