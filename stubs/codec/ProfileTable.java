// Stand-in for CameraX's codec profile table: group, then MIME type, then profiles.
package codec;

import java.util.List;
import java.util.Map;

public final class ProfileTable {
    public final Map<Integer, Map<String, List<Integer>>> groups;

    public ProfileTable(Map<Integer, Map<String, List<Integer>>> groups) {
        this.groups = groups;
    }
}
