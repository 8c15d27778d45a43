// Stand-in for the app's backend (test scope): the certificate of the stand-in's HTTPS port, made at
// run time, and this JVM's trust in it (the test and start JVMs only; the app's code is unchanged).
package stubs.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.concurrent.TimeUnit;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import okhttp3.tls.HeldCertificate;

/**
 * One certificate per JVM, made when the first stand-in starts (subject alternative name IP
 * 127.0.0.1, valid for a day), kept with its key in a PKCS12 file under the temp folder (deleted on
 * exit). The JVM trusts it through {@code javax.net.ssl.trustStore}: the JDK's trust manager factory
 * reads that store whenever a client is built, and it is where the app's OkHttp clients (the API
 * calls and the chat socket) take their trust from, on the JDK's TLS and on the Conscrypt provider
 * that Robolectric puts first (Conscrypt's default trust is the JDK factory's). The certificate is
 * the only one trusted then, so no outside host is.
 */
final class StandInTls {
    private static final String PASSWORD = "standin";
    /** Where this JVM's certificate and key are kept, so that each Robolectric sandbox serves the same one. */
    private static final String KEY_STORE_PROPERTY = "standin.tls.keyStore";

    private StandInTls() {
    }

    /** The server side of the HTTPS port: this JVM's certificate, made on the first call. */
    static synchronized SSLSocketFactory serverSocketFactory() throws IOException {
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            String path = System.getProperty(KEY_STORE_PROPERTY);
            if (path == null) {
                HeldCertificate held = new HeldCertificate.Builder()
                        .commonName("127.0.0.1")
                        .addSubjectAlternativeName("127.0.0.1")
                        .duration(1, TimeUnit.DAYS)
                        .build();
                keys.load(null, null);
                keys.setKeyEntry("standin", held.keyPair().getPrivate(), PASSWORD.toCharArray(),
                        new Certificate[]{held.certificate()});
                KeyStore trust = KeyStore.getInstance("PKCS12");
                trust.load(null, null);
                trust.setCertificateEntry("standin", held.certificate());
                File keyFile = save(keys, "standin-key");
                File trustFile = save(trust, "standin-trust");
                System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
                System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
                System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
                System.setProperty(KEY_STORE_PROPERTY, keyFile.getPath());
            } else {
                try (InputStream in = new FileInputStream(path)) {
                    keys.load(in, PASSWORD.toCharArray());
                }
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            // The JDK's TLS picks its named groups once, on its first socket, from the providers
            // first then. The start command makes this context before Robolectric puts Conscrypt
            // first, whose EC parameters refuse the JDK's ECFieldF2m curves (the handler thread died
            // of it on the first connection): one engine made now picks them from the JDK's own.
            context.createSSLEngine();
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IOException("the stand-in's certificate", e);
        }
    }

    private static File save(KeyStore store, String name) throws IOException, GeneralSecurityException {
        File file = File.createTempFile(name, ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            store.store(out, PASSWORD.toCharArray());
        }
        return file;
    }
}
