// Stand-in for Guava's FutureCallback: told a future's outcome.
package O;

public interface FutureCallback {
    void onSuccess(Object value);

    void onFailure(Throwable t);
}
