/*
 * Two asynchronous requests, to fetch and to clear a credential; each takes a CancellationSignal
 * the caller keeps in order to cancel it.
 */
package app.credentials;

import android.content.Context;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

/** The device's credential service: answers on the executor through the callback. */
public interface CredentialProvider {
    void onGetCredential(Context context, credential.CredentialRequest request, CancellationSignal signal,
                         Executor executor, credentials.ResultCallback callback);

    /**
     * DeleteActivity calls this after the server deleted the account, giving a new single-thread
     * executor.
     */
    void onClearCredential(ClearCredentialRequest request, CancellationSignal signal, Executor executor,
                           credentials.ResultCallback callback);
}
