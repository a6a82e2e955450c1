// Stand-in for CameraX's output configuration: a surface-group id and its output target.
package J;

public class C_2 {
    private final String id;
    private final OutputTarget target;

    public C_2(String id, OutputTarget target) {
        this.id = id;
        this.target = target;
    }

    public String j() { return id; }

    public OutputTarget L() { return target; }
}
