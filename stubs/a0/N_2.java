// Stand-in for a CameraX surface-update entry: an item removed from the config lists.
package a0;

public class N_2 {
}
