// Stand-in for the UI engine's method-channel handler (Flutter's MethodCallHandler).
package channel;

import calls.ResultCallback;

public interface MethodCallHandler {
    void onMethodCall(MethodCall call, ResultCallback result);
}
