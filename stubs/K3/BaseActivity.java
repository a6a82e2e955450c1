// Stand-in for the UI engine's host activity: it owns the in-process messenger and hands it to
// configureEngine once the activity is created.
package K3;

import android.app.Activity;
import android.os.Bundle;
import channel.EngineMessenger;

public class BaseActivity extends Activity {
    public final EngineMessenger messenger = new EngineMessenger();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureEngine(messenger);
    }

    /** Registers the app's channels; the host calls it once per created activity. */
    protected void configureEngine(EngineMessenger messenger) {
    }
}
