// Stand-in for CameraX's encoder SurfaceInput.
package h0;

public class z_2 {}
