// Stand-in for CameraX's SessionConfig.Builder: the concrete builder.
package J;

public class J0_2 extends I0_2 {}
