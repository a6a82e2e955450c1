// Stand-in for Firebase Messaging (FirebaseMessaging): hands out this install's registration token.
package com.google.firebase.messaging;

import core.CoreApp;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FirebaseMessaging {
    private static final Map<CoreApp, FirebaseMessaging> INSTANCES = new HashMap<>();
    /** Token-API switch; the host may disable it. */
    public final TokenGate d = new TokenGate();
    /** Runs token work off the caller's thread. */
    public final Executor g = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "Firebase-Messaging-Task");
        thread.setDaemon(true);
        return thread;
    });
    private String token;

    private FirebaseMessaging() {}

    public static synchronized FirebaseMessaging getInstance(CoreApp app) {
        return INSTANCES.computeIfAbsent(app, a -> new FirebaseMessaging());
    }

    /** The install's token, made on first use and kept: an instance id, ':', then an opaque part. */
    public synchronized String blockingGetToken() {
        // Firebase fetches this token from its servers and may rotate it; here it is made locally
        // from random bytes and never changes.
        if (token == null) {
            SecureRandom random = new SecureRandom();
            byte[] id = new byte[16];
            byte[] opaque = new byte[102];
            random.nextBytes(id);
            random.nextBytes(opaque);
            Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
            token = encoder.encodeToString(id) + ":APA91b" + encoder.encodeToString(opaque);
        }
        return token;
    }
}
