/*
 * Three buttons get LoginClickListener kinds 0 to 2 for privacy, account sign-in and the login
 * panel; the login call answers through loginCallback into onResult. Success stores the user's
 * fields in prefs, sets the coins and replaces this screen with MainActivity; failure shows a
 * message and clears loading.
 */
package net.dorreren;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;

import app.compat.CompatActivity;
import app.recycler.ApiCallback;
import app.snackbar.SnackbarHelper;
import app.ui.LoginClickListener;

/**
 * The launcher: signs in with a Google account or with a username and password in the login
 * panel, and opens the privacy page. A signed-in user is stored and the main screen opens.
 */
public class LoginActivity extends CompatActivity {
    public boolean loading;
    public Binding loginBinding;
    /**
     * Kind 0 makes ApiCallback route the answer to onResult here.
     */
    public final ApiCallback loginCallback = new ApiCallback(0, this);

    public static final class Binding {
        public FrameLayout loginPanel;
        public AppCompatImageView closeButton;
        public MaterialButton submitButton;
        public AppCompatEditText usernameInput, passwordInput;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login);
        loginBinding = new Binding();
        loginBinding.loginPanel = findViewById(R.id.login_panel);
        loginBinding.closeButton = findViewById(R.id.btn_close);
        loginBinding.submitButton = findViewById(R.id.btn_submit);
        loginBinding.usernameInput = findViewById(R.id.et_username);
        loginBinding.passwordInput = findViewById(R.id.et_password);
        findViewById(R.id.btn_privacy).setOnClickListener(new LoginClickListener(this, 0));
        findViewById(R.id.btn_google).setOnClickListener(new LoginClickListener(this, 1));
        findViewById(R.id.btn_login).setOnClickListener(new LoginClickListener(this, 2));
    }

    public void setLoading(boolean loading) {
        // The flag and the overlay are set together, so they match whenever loading changes
        // through here.
        this.loading = loading;
        findViewById(R.id.loading).setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /** loginCallback's answer: null when the call failed. */
    public void onResult(Data data) {
        if (data != null && data.status == 1) {
            // All values go in one edit, applied in the background; invited and bonus are stored
            // as strings because App's getters parse them back from strings.
            App.prefs.edit().putString("userId", data.userId).putString("token", data.token)
                    .putString("h", data.referCode).putString("j", String.valueOf(data.invited))
                    .putString("i", String.valueOf(data.inviteBonus)).apply();
            // The balance goes through setCoin so coinData is handed it as well as prefs.
            App.setCoin(data.coin);
            startActivity(new Intent(this, MainActivity.class));
            // finish removes the login screen, so going back from MainActivity does not return
            // here.
            finish();
            return;
        }
        // A failed call shows the generic error, otherwise the server's own message.
        String message = data == null ? getString(R.string.des_error_occurred) : data.toast;
        SnackbarHelper.make(findViewById(android.R.id.content), message, 0).show();
        // Loading is cleared only on failure; on success the screen closes instead.
        setLoading(false);
    }
}
