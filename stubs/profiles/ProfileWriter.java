// Stand-in for CameraX's codec profile writer: records profiles under each MIME type of one group.
package profiles;

import java.util.List;
import java.util.Map;

public final class ProfileWriter {
    public final Map<String, List<Integer>> profiles;

    /** profiles is the map the caller already keeps under group. */
    public ProfileWriter(int group, Map<String, List<Integer>> profiles) {
        this.profiles = profiles;
    }

    public void write(List<String> mimeTypes, List<Integer> codecProfiles) {
        for (String mimeType : mimeTypes) {
            profiles.put(mimeType, codecProfiles);
        }
    }
}
