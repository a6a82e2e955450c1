// Stand-in for Firebase Messaging's token-fetch runnable: completes the task source with the install's token.
package runnables;

import com.google.firebase.messaging.FirebaseMessaging;
import tasks.TaskSource;

public final class FirebaseTokenTask implements Runnable {
    private final FirebaseMessaging messaging;
    private final TaskSource<String> source;

    /** The kind slot (14, the token fetch) selects no other work here. */
    public FirebaseTokenTask(int kind, FirebaseMessaging messaging, TaskSource<String> source) {
        this.messaging = messaging;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            source.setResult(messaging.blockingGetToken());
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
