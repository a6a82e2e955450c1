// Stand-in for the push backend server: HTTPS on 127.0.0.1 that stores a device's token when its signed PUT verifies.
package backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Host side: {@code start()} gives the base URL for the system property {@code tripapp.api.baseUrl};
 * {@code registerDevice} adds the key getOrCreatePublicKey answers; {@code trustInClient} lets the app's
 * HttpsURLConnection accept this server's certificate. The keystore is read from the working directory
 * (the project root under Maven).
 */
public final class PushBackend {
    static final Path KEYSTORE = Path.of("stubs", "backend", "push-backend.p12");
    private static final char[] PASSWORD = "tripapp-backend".toCharArray();
    private static final String BASE_PATH = "/api";
    private final Map<String, PublicKey> deviceKeys = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private HttpsServer server;
    private SSLContext clientContext;

    /** Serves PUT {@code /api/v1/push-token} on an ephemeral loopback port; returns the base URL. */
    public String start() throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(KEYSTORE)) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(keyManagers.getKeyManagers(), null, null);
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("push-backend", keys.getCertificate("push-backend"));
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(trusted);
        clientContext = SSLContext.getInstance("TLS");
        clientContext.init(null, trustManagers.getTrustManagers(), null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        server.createContext(BASE_PATH + "/v1/push-token", this::handle);
        server.start();
        return "https://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH;
    }

    /** Makes HttpsURLConnection (the app's client) trust this server's certificate. */
    public void trustInClient() {
        HttpsURLConnection.setDefaultSSLSocketFactory(clientContext.getSocketFactory());
    }

    /** Registers a device's public key (X.509 SubjectPublicKeyInfo, EC). */
    public void registerDevice(String deviceId, byte[] publicKey) throws GeneralSecurityException {
        deviceKeys.put(deviceId, KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(publicKey)));
    }

    /** The token last stored for the device, or null. */
    public String tokenOf(String deviceId) {
        return tokens.get(deviceId);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        Headers headers = exchange.getRequestHeaders();
        String path = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
        String token = verifiedToken(exchange.getRequestMethod(), path, headers, body);
        if (token != null) tokens.put(headers.getFirst("X-TripApp-Device-ID"), token);
        exchange.sendResponseHeaders(token != null ? 200 : 401, -1);
        exchange.close();
    }

    /**
     * The body's token, if the body hash matches its header and the signature over the canonical
     * request verifies with the device's key; else null.
     */
    private String verifiedToken(String method, String path, Headers headers, byte[] body) {
        PublicKey key = deviceKeys.get(String.valueOf(headers.getFirst("X-TripApp-Device-ID")));
        String signature = headers.getFirst("X-TripApp-Signature");
        try {
            String contentHash = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(body));
            if (key == null || signature == null || !contentHash.equals(headers.getFirst("X-TripApp-Content-SHA256"))) return null;
            String canonical = String.join("\n", "TRIPAPP1", method, path,
                    headers.getFirst("X-TripApp-Timestamp"), headers.getFirst("X-TripApp-Nonce"), contentHash);
            Signature verifier = Signature.getInstance("SHA256withECDSA");
            verifier.initVerify(key);
            verifier.update(canonical.getBytes(StandardCharsets.UTF_8));
            if (!verifier.verify(Base64.getDecoder().decode(signature))) return null;
            return new JSONObject(new String(body, StandardCharsets.UTF_8)).getString("token");
        } catch (GeneralSecurityException | JSONException | IllegalArgumentException e) {
            return null;
        }
    }
}
