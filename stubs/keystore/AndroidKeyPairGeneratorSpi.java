// Stand-in for the device keystore's EC key generator: makes the pair with the JVM's EC provider and keeps it under the spec's alias.
package keystore;

import android.security.keystore.KeyGenParameterSpec;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.Provider;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.AlgorithmParameterSpec;

public final class AndroidKeyPairGeneratorSpi extends KeyPairGeneratorSpi {
    private KeyGenParameterSpec spec;
    private SecureRandom random;

    @Override
    public void initialize(int keySize, SecureRandom random) {
        throw new InvalidParameterException("A KeyGenParameterSpec naming the alias is required");
    }

    @Override
    public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
        if (!(params instanceof KeyGenParameterSpec)) throw new InvalidAlgorithmParameterException("KeyGenParameterSpec required");
        spec = (KeyGenParameterSpec) params;
        this.random = random;
    }

    @Override
    public KeyPair generateKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", otherEcProvider());
            generator.initialize(spec.getAlgorithmParameterSpec(), random);
            KeyPair pair = generator.generateKeyPair();
            // The private key is a plain software key that returns its encoding and works for any
            // purpose, while Android Keystore keys return null from getEncoded and enforce the
            // purposes named in the spec.
            AndroidKeyStoreSpi.store(spec.getKeystoreAlias(), pair.getPrivate(), new PublicKeyCertificate(pair.getPublic()));
            return pair;
        } catch (GeneralSecurityException e) {
            throw new ProviderException(e);
        }
    }

    private static Provider otherEcProvider() {
        for (Provider provider : Security.getProviders("KeyPairGenerator.EC")) {
            if (!(provider instanceof AndroidKeyStoreProvider)) return provider;
        }
        throw new ProviderException("No EC key generator besides AndroidKeyStore");
    }
}
