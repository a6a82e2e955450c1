// Stand-in for the UI engine's method-channel reply (Flutter's MethodChannel.Result): one answer per call.
package calls;

public interface ResultCallback {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
