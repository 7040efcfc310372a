/*
 * Handles taps on the login screen, choosing behaviour by the action code fixed at construction.
 * Code 0 opens the privacy screen and code 1 starts a credential sign-in request. Code 2 shows the
 * username/password panel and wires its buttons to new listeners with codes 3 (hide the panel) and
 * 4 (submit). Any other code validates the fields and sends a login call whose result goes to the
 * activity's `loginCallback`.
 */
package app.ui;

import android.content.Intent;
import android.os.CancellationSignal;
import android.view.View;
import android.widget.EditText;

import credential.CredentialRequest;
import credentialerror.ProviderMissingError;

import app.credentials.CredentialProvider;
import app.credentials.ProviderLocator;
import app.loader.TaggedHolder;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lists.ListUtils;

import net.dorreren.LoginActivity;
import net.dorreren.MyAPI;
import net.dorreren.PrivacyActivity;
import net.dorreren.R;

import signin.SignInOption;

public final class LoginClickListener implements View.OnClickListener {
    
    public final int action;
    public final LoginActivity activity;
    
    public LoginClickListener(LoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.startActivity(new Intent(activity, PrivacyActivity.class));
                break;
            case 1:
                // While the activity is marked loading, repeated taps are ignored so only one
                // sign-in request runs at a time.
                if (activity.loading)
                    return;
                activity.setLoading(true);
                String serverClientId = activity.getString(R.string.server_client_id);
                // An empty server client id string resource stops the flow with an exception.
                if (serverClientId.length() <= 0)
                    throw new IllegalArgumentException("serverClientId should not be empty");
                SignInOption option = new SignInOption(serverClientId, false);
                ArrayList list = new ArrayList<>();
                list.add(option);
                // The request carries a single sign-in option built from the server client id.
                CredentialRequest credentialRequest = new CredentialRequest(ListUtils.toList(list));
                CancellationSignal signal = new CancellationSignal();
                ExecutorService executor = Executors.newSingleThreadExecutor();
                TaggedHolder callback = new TaggedHolder(19, activity);
                // The located provider, or its absence, decides whether the callback gets an error
                // at once or the request is handed to the provider with the cancellation signal
                // and a single-thread executor.
                CredentialProvider source = ProviderLocator.locate(new ProviderLocator(activity));
                // No credential provider available: report the failure to the callback
                if (source == null)
                    callback.resetActivityFlag(new ProviderMissingError());
                else
                    source.onGetCredential(activity, credentialRequest, signal, executor, callback);
                break;
            case 2:
                if (activity.loginBinding != null) {
                    activity.loginBinding.loginPanel.setVisibility(View.VISIBLE);
                    // New close and submit listeners are attached each time the panel is shown,
                    // replacing any earlier ones.
                    activity.loginBinding.closeButton.setOnClickListener(new LoginClickListener(activity, 3));
                    activity.loginBinding.submitButton.setOnClickListener(new LoginClickListener(activity, 4));
                }
                break;
            case 3:
                if (activity.loginBinding != null)
                    activity.loginBinding.loginPanel.setVisibility(View.GONE);
                break;
            default:
                if (activity.loginBinding == null)
                    break;
                EditText usernameInput = activity.loginBinding.usernameInput;
                EditText passwordInput = activity.loginBinding.passwordInput;
                String username = usernameInput.getText().toString();
                String password = passwordInput.getText().toString();
                // The username must be non-empty and the password at least 5 characters; for
                // example, "abcd" gets the invalid-password error and no request is sent.
                if (username.isEmpty())
                    usernameInput.setError(activity.getString(R.string.title_invalid_username));
                else if (password.length() < 5)
                    passwordInput.setError(activity.getString(R.string.title_invalid_password));
                else {
                    activity.setLoading(true);
                    // The API object is taken from the shared holder's payload, and the call is
                    // queued with the activity's `loginCallback` as its result handler.
                    TaggedHolder holder = TaggedHolder.getInstance();
                    ((MyAPI) holder.payload).login(username, password).enqueue(activity.loginCallback);
                }
                break;
        }
    }
    
}
