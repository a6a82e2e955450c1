// Stand-in for the device's Android Keystore JCA provider: "AndroidKeyStore" KeyStore and EC key generation on the JVM.
package keystore;

import java.security.Provider;

/** The host installs it before the app runs: {@code Security.addProvider(new AndroidKeyStoreProvider())}. */
public final class AndroidKeyStoreProvider extends Provider {
    public AndroidKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "Android Keystore stand-in");
        putService(new Service(this, "KeyStore", "AndroidKeyStore", AndroidKeyStoreSpi.class.getName(), null, null));
        // Only EC pair generation is registered, while Android's provider also generates RSA, AES
        // and HMAC keys.
        putService(new Service(this, "KeyPairGenerator", "EC", AndroidKeyPairGeneratorSpi.class.getName(), null, null));
    }
}
