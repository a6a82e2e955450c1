// Stand-in for CameraX's DynamicRange value.
package D;

public class I_2 {}
