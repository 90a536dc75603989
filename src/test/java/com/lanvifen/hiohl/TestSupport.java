/*
 * Gives tests a local HTTPS proxy. startServer builds a TLS server from the JVM's trust store,
 * queues an answer to the CONNECT ahead of the given responses, and points the https.proxyHost and
 * https.proxyPort properties at it. stopServer undoes both and must follow every start, or later
 * tests keep the proxy settings. Server wraps this pair as a JUnit rule. launchAgreed, idle and
 * await let tests reach a consented MainActivity and wait for work done on other threads.
 */
package com.lanvifen.hiohl;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** Test helpers: a local config server behind the JVM's proxy settings, a launch after consent, waiting for other threads. */
public final class TestSupport {
    /** The https proxy: it answers the CONNECT, then serves TLS with the key of the JVM's trust store (pom.xml). */
    public static MockWebServer startServer(MockResponse... responses) throws Exception {
        // Both javax.net.ssl properties must be set; if the password property is missing,
        // getProperty returns null and toCharArray throws.
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        // The store must be PKCS12, and the one password unlocks both the store and its key.
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        // Null trust managers and a null random source make the context use the defaults.
        tls.init(keys.getKeyManagers(), null, null);
        MockWebServer server = new MockWebServer();
        // The true flag makes the server act as a tunnel proxy that expects a CONNECT first. That
        // is why the upgrade response below must be queued before any other response.
        server.useHttps(tls.getSocketFactory(), true);
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END));
        for (MockResponse response : responses) {
            server.enqueue(response);
        }
        server.start();
        // The host and port are read only after start, when the server is bound.
        System.setProperty("https.proxyHost", server.getHostName());
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    public static void stopServer(MockWebServer server) throws Exception {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        server.shutdown();
    }

    /** The threads of java.util.Timer that the action starts. */
    public static Set<Thread> timerThreadsStartedBy(Runnable action) {
        // Takes a snapshot of the live threads; only threads that appear after the action count as
        // started by it.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        action.run();
        Set<Thread> started = new HashSet<>(Thread.getAllStackTraces().keySet());
        started.removeAll(before);
        // Keeps only names that match java.util.Timer's default naming, so a Timer given its own
        // name is not counted.
        started.removeIf(thread -> !thread.getName().startsWith("Timer-"));
        return started;
    }

    /** MainActivity as on a start after the privacy terms were agreed, showing the given tab. */
    public static ActivityController<MainActivity> launchAgreed(int tab) {
        // commit writes the flag synchronously, so it is stored before setup reads the
        // preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE)
                .edit().putBoolean("privacy_policy_agree", true).commit();
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // The click comes after setup and idle, once the tab bar is laid out, and the second idle
        // lets the fragment switch finish.
        activity.get().findViewById(tab).performClick();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for up to 10 s of real time. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds with a 20 ms sleep each come to about 10 s plus the time spent idling. The
        // condition is checked after each idle. On timeout the method returns false rather than
        // throwing, so the caller's assert reports the failure.
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The local config server for the length of a test. */
    public static final class Server extends ExternalResource {
        /**
         * Null until before() runs, and replaced for each test.
         */
        private MockWebServer server;

        @Override
        protected void before() throws Throwable {
            server = startServer();
        }

        @Override
        protected void after() {
            try {
                stopServer(server);
            } catch (Exception e) {
                // after() cannot throw checked exceptions, so the failure is wrapped unchecked.
                throw new IllegalStateException(e);
            }
        }
    }
}
