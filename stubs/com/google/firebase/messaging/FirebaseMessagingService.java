// Stand-in for Firebase Messaging's service base (FirebaseMessagingService): receives pushes and new tokens.
package com.google.firebase.messaging;

import U2.IncomingMessage;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    /** Not bindable: the host delivers messages and tokens by calling the two methods below. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Both methods are abstract here; Firebase gives both empty default bodies.
     */
    public abstract void onMessageReceived(IncomingMessage message);

    public abstract void onNewToken(String token);
}
