// Stand-in for the device's credential manager and Google sign-in (a sign-in service, not rebuilt).
// It always exists and clearing always succeeds. Getting a credential answers with a Google ID
// credential only for the account that the "signin.account" system property or a test's own call
// has given it, else with an error.
package credentials;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;

import app.credentials.ClearCredentialRequest;
import app.credentials.CredentialProvider;

import java.util.concurrent.Executor;

public class DeviceCredentialProvider implements CredentialProvider {
    public static final String PREFIX = "com.google.android.libraries.identity.googleid.";
    public static String account = System.getProperty("signin.account");

    @Override
    public void onGetCredential(Context context, credential.CredentialRequest request, CancellationSignal signal,
                                Executor executor, ResultCallback callback) {
        String signedIn = account;
        executor.execute(() -> {
            if (signedIn == null) {
                callback.resetActivityFlag(new credentialerrors.FetchCredentialError("No credentials available"));
                return;
            }
            Bundle data = new Bundle();
            data.putString(PREFIX + "BUNDLE_KEY_ID", signedIn);
            // The ID token is "id-token-" plus the account, not the signed JWT that Google sign-in
            // returns.
            data.putString(PREFIX + "BUNDLE_KEY_ID_TOKEN", "id-token-" + signedIn);
            callback.handleSignIn(new CredentialResponse(new CustomStoredCredential(PREFIX + "TYPE_GOOGLE_ID_TOKEN_CREDENTIAL", data)));
        });
    }

    @Override
    public void onClearCredential(ClearCredentialRequest request, CancellationSignal signal, Executor executor,
                                  ResultCallback callback) {
        executor.execute(() -> callback.handleSignIn(null));
    }
}
