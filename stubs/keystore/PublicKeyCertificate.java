// Stand-in for the device keystore's self-signed certificate: carries only the entry's public key.
package keystore;

import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.Certificate;

public final class PublicKeyCertificate extends Certificate {
    private final PublicKey publicKey;

    public PublicKeyCertificate(PublicKey publicKey) {
        super("PublicKey");
        this.publicKey = publicKey;
    }

    @Override
    public PublicKey getPublicKey() {
        return publicKey;
    }

    /** The encoding is the key's own (X.509 SubjectPublicKeyInfo). */
    @Override
    public byte[] getEncoded() {
        // This gives the bare public key encoding rather than the DER certificate that the device
        // keystore's X.509 certificate would return.
        return publicKey.getEncoded();
    }

    @Override
    public void verify(PublicKey key) throws SignatureException {
        throw new SignatureException("This certificate carries no signature");
    }

    @Override
    public void verify(PublicKey key, String sigProvider) throws SignatureException {
        verify(key);
    }

    @Override
    public String toString() {
        return "PublicKeyCertificate[" + publicKey.getAlgorithm() + "]";
    }
}
