/*
 * Tests the launcher sign-in screen under Robolectric against TestServer, with a fresh screen
 * before each test. The submit helper opens the login panel, fills in the name and password and
 * presses submit. Success finishes the screen, stores the session in App.prefs and starts the main
 * screen. A wrong password, a failed call or a short password leave the screen open with loading
 * off. Google sign-in is driven through a static account on credentials.DeviceCredentialProvider.
 * The privacy button's page is checked by building the PrivacyActivity it starts.
 */
package net.dorreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity activity;

    @Before
    public void openLauncher() {
        // The server is started before each screen is built, so every test begins with it running.
        TestServer.start();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void newUserSignsInAndMainOpens() {
        submit("login-new", "12345");
        // The screen finishes only once the server's answer has been handled.
        TestServer.await(activity::isFinishing);

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(App.prefs.getString("userId", "").isEmpty());
        assertFalse(App.prefs.getString("token", "").isEmpty());
        assertEquals(6, App.prefs.getString("h", "").length());
        assertEquals("0", App.prefs.getString("j", null));
        assertEquals("50", App.prefs.getString("i", null));
        // A new account's balance is 200, the figure that the other screens' tests count down
        // from.
        assertEquals(200, App.getCoin());
    }

    @Test
    public void wrongPasswordOrFailedCallShowsItsMessageAndEndsLoading() throws Exception {
        TestServer.signIn("login-known");
        submit("login-known", "other-password");
        // The server's wrong-password refusal ends loading and shows its message.
        TestServer.await(() -> !activity.loading);
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());

        // loading is forced on first, so the test can see onFailure turn it off.
        activity.setLoading(true);
        // Calling the callback with a null call reaches the network-failure branch directly.
        activity.loginCallback.onFailure(null, new IOException());
        assertEquals(activity.getString(R.string.des_error_occurred), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.loading);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shortPasswordGetsItsErrorAndNothingIsSent() {
        // Four characters are refused on the spot, while the five of the first test pass.
        submit("login-short", "1234");

        EditText password = activity.findViewById(R.id.et_password);
        assertEquals(activity.getString(R.string.title_invalid_password), password.getError().toString());
        assertFalse(activity.loading);
        // No request was made, so loading never started and no screen opened.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void googleSignInEndsLoadingWithoutAnAccountAndSignsInWithOne() {
        try {
            // With no device account, the Google flow starts loading and then ends it without
            // signing in.
            credentials.DeviceCredentialProvider.account = null;
            activity.findViewById(R.id.btn_google).performClick();
            assertTrue(activity.loading);
            TestServer.await(() -> !activity.loading);
            assertNull(shadowOf(activity).getNextStartedActivity());

            credentials.DeviceCredentialProvider.account = "login-google@example.com";
            activity.findViewById(R.id.btn_google).performClick();
            TestServer.await(activity::isFinishing);
            assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertFalse(App.prefs.getString("token", "").isEmpty());
        } finally {
            // The account is static, so it is cleared even when an assertion fails, keeping other
            // tests from signing in with it.
            credentials.DeviceCredentialProvider.account = null;
        }
    }

    @Test
    public void privacyPageOpensAndItsProgressBarGoesWhenFinished() {
        activity.findViewById(R.id.btn_privacy).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The privacy screen is built from the Intent the button started, so it gets whatever that
        // Intent carries.
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();

        WebView webView = privacy.findViewById(R.id.web_view);
        String url = privacy.getString(R.string.url_privacy);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.progress).getVisibility());
        // Finishing the page through the WebView client hides the progress bar, as a real page
        // load would.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertEquals(View.GONE, privacy.findViewById(R.id.progress).getVisibility());
    }

    /** Opens the login panel, fills it in and submits it. */
    private void submit(String username, String password) {
        // The panel stays hidden until the login button opens it.
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_panel).getVisibility());
        ((EditText) activity.findViewById(R.id.et_username)).setText(username);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_submit).performClick();
    }
}
