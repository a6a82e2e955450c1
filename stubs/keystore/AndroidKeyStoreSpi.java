// Stand-in for the device's Android Keystore (KeyStoreSpi): process-wide key entries, read without a password.
package keystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AndroidKeyStoreSpi extends KeyStoreSpi {
    /**
     * Entries live only in this static map, so they vanish when the process ends, while keys in
     * the device keystore persist across app restarts.
     */
    private static final Map<String, Stored> ENTRIES = new ConcurrentHashMap<>();

    private record Stored(PrivateKey key, Certificate[] chain, Date created) {}

    /** Called by the key generator: keeps a new key pair under its alias. */
    static void store(String alias, PrivateKey key, Certificate certificate) {
        ENTRIES.put(alias, new Stored(key, new Certificate[] {certificate}, new Date()));
    }

    /** The device needs no password: a null protection reads the entry. */
    @Override
    public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
        Stored stored = ENTRIES.get(alias);
        return stored == null ? null : new KeyStore.PrivateKeyEntry(stored.key, stored.chain.clone());
    }

    @Override
    public Key engineGetKey(String alias, char[] password) {
        Stored stored = ENTRIES.get(alias);
        return stored == null ? null : stored.key;
    }

    @Override
    public Certificate[] engineGetCertificateChain(String alias) {
        Stored stored = ENTRIES.get(alias);
        return stored == null ? null : stored.chain.clone();
    }

    @Override
    public Certificate engineGetCertificate(String alias) {
        Stored stored = ENTRIES.get(alias);
        return stored == null ? null : stored.chain[0];
    }

    @Override
    public Date engineGetCreationDate(String alias) {
        Stored stored = ENTRIES.get(alias);
        return stored == null ? null : stored.created;
    }

    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
        // Only private keys with a chain are accepted here, while the device keystore also imports
        // secret keys such as AES and HMAC keys.
        if (!(key instanceof PrivateKey) || chain == null || chain.length == 0) throw new KeyStoreException("Only private keys with a chain");
        ENTRIES.put(alias, new Stored((PrivateKey) key, chain.clone(), new Date()));
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
        throw new KeyStoreException("Encoded keys cannot be imported");
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
        // Trusted certificates are refused here, while the device keystore stores them as
        // certificate entries.
        throw new KeyStoreException("Trusted certificates are not kept");
    }

    @Override
    public void engineDeleteEntry(String alias) {
        ENTRIES.remove(alias);
    }

    @Override
    public Enumeration<String> engineAliases() {
        return Collections.enumeration(ENTRIES.keySet());
    }

    @Override
    public boolean engineContainsAlias(String alias) {
        return ENTRIES.containsKey(alias);
    }

    @Override
    public int engineSize() {
        return ENTRIES.size();
    }

    @Override
    public boolean engineIsKeyEntry(String alias) {
        return ENTRIES.containsKey(alias);
    }

    @Override
    public boolean engineIsCertificateEntry(String alias) {
        return false;
    }

    @Override
    public String engineGetCertificateAlias(Certificate cert) {
        for (Map.Entry<String, Stored> entry : ENTRIES.entrySet()) {
            if (entry.getValue().chain[0].equals(cert)) return entry.getKey();
        }
        return null;
    }

    @Override
    public void engineStore(OutputStream stream, char[] password) {
        throw new UnsupportedOperationException("The device keystore cannot be exported");
    }

    /** Like the device keystore, it loads from no stream. */
    @Override
    public void engineLoad(InputStream stream, char[] password) {
        if (stream != null) throw new IllegalArgumentException("InputStream not supported");
    }
}
