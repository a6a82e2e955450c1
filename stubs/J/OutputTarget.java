// Stand-in for CameraX's output of a configuration: holds its media description.
package J;

public class OutputTarget {
    public androidx.lifecycle.y_2 a;

    public void i(androidx.lifecycle.y_2 description) { a = description; }
}
