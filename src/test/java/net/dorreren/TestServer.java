/*
 * Starts the local API server on a fixed port, waits on conditions by pumping the Robolectric main
 * looper, and signs users in through the app's API client, saving the session to the app's
 * preferences.
 */
package net.dorreren;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import app.loader.TaggedHolder;

/** The server stand-in for the tests, and a wait for its answers on the main thread. */
public final class TestServer {
    public static final String PASSWORD = "secret";

    public static void start() {
        server.ApiServer.start(8089);
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // Each round runs queued main-thread work, then sleeps 20 ms so background threads can
        // progress.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs a new user in on the server and stores it as signed in. */
    public static Data signIn(String username) throws Exception {
        start();
        Data data = ((MyAPI) TaggedHolder.getInstance().payload).login(username, PASSWORD).execute().body();
        // commit writes synchronously, so the values are saved before the caller's next step; the
        // coins go in as text.
        App.prefs.edit().putString("userId", data.userId).putString("token", data.token)
                .putString("a", String.valueOf(data.coin)).commit();
        return data;
    }
}
