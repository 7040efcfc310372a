/*
 * The close and delete buttons get DeleteClickListener kinds 0 and 1, and the delete call answers
 * through deleteCallback into onResult. On success the stored credential is cleared through the
 * device provider, whose answer goes to a TaggedHolder of kind 18 bound to this screen; any other
 * outcome shows a message and hides the overlay.
 */
package net.dorreren;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.View;

import java.util.concurrent.Executors;

import app.compat.CompatActivity;
import app.credentials.ClearCredentialRequest;
import app.credentials.ProviderLocator;
import app.loader.TaggedHolder;
import app.loading.LoadingBinding;
import app.recycler.ApiCallback;
import app.snackbar.SnackbarHelper;
import app.ui.DeleteClickListener;

/**
 * Deletes the signed-in account once confirmed, then signs out to the login screen.
 */
public class DeleteActivity extends CompatActivity {
    public Binding binding;
    public boolean requestPending;
    /**
     * Kind 4 or any unknown kind routes ApiCallback's answer to onResult here.
     */
    public final ApiCallback deleteCallback = new ApiCallback(4, this);

    public static final class Binding {
        public LoadingBinding loading;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_delete);
        binding = new Binding();
        binding.loading = new LoadingBinding(findViewById(R.id.loading));
        findViewById(R.id.btn_close).setOnClickListener(new DeleteClickListener(this, 0));
        findViewById(R.id.btn_delete).setOnClickListener(new DeleteClickListener(this, 1));
    }

    /** deleteCallback's answer: null when the call failed. */
    public void onResult(Data data) {
        if (data != null && data.status == 1) {
            // requestPending marks that clearing the credential has been started.
            requestPending = true;
            // Returns before the overlay is hidden, so it stays shown while clearing runs.
            ProviderLocator.locate(new ProviderLocator(this)).onClearCredential(new ClearCredentialRequest(),
                    new CancellationSignal(), Executors.newSingleThreadExecutor(), new TaggedHolder(18, this));
            return;
        }
        // A failed call shows the generic error, otherwise the server's own message.
        String message = data == null ? getString(R.string.des_error_occurred) : data.toast;
        SnackbarHelper.make(findViewById(android.R.id.content), message, 0).show();
        binding.loading.overlay.setVisibility(View.GONE);
    }
}
