// Stand-in for a CameraX list-result callback: gets an error or a list.
package J;

import java.util.List;

public interface ListReceiver {
    void onError(Throwable t);

    void a(List<?> list);
}
