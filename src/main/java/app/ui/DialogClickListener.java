/*
 * Handles dialog button clicks for three activities; mode picks both the action and the type that
 * host is cast to. Mode 0 deletes the account from DeleteActivity, 1 opens the system
 * overlay-permission screen from EarnActivity, and any other value clears credentials from
 * MainActivity. The host must match the mode, since each branch casts it to that activity type.
 * Requests run asynchronously, through enqueue or the credential provider's executor, and results
 * come back through callbacks held by the activity or a TaggedHolder.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.CancellationSignal;
import android.provider.Settings;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.compat.CompatActivity;
import app.credentials.ClearCredentialRequest;
import app.credentials.CredentialProvider;
import app.credentials.ProviderLocator;
import app.credentials.errors.NoProviderError;
import app.loader.TaggedHolder;
import net.dorreren.App;
import net.dorreren.Data;
import net.dorreren.DeleteActivity;
import net.dorreren.EarnActivity;
import net.dorreren.MainActivity;
import net.dorreren.MyAPI;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final CompatActivity host;
    public DialogClickListener(CompatActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CompatActivity host = this.host;
        switch (mode) {
            case 0:
                DeleteActivity activity = (DeleteActivity) host;
                if (null != activity.binding) {
                    // The loading overlay is shown before the request is queued; deleteCallback
                    // receives the result.
                    activity.binding.loading.overlay.setVisibility(View.VISIBLE);
                    Data data = App.getData();
                    ((MyAPI) TaggedHolder.getInstance().payload).delete(data.userId, data.token)
                            .enqueue(activity.deleteCallback);
                }
                break;

            case 1:
                EarnActivity earnActivity = (EarnActivity) host;
                // The overlay-permission settings screen exists only from API 23 (M); on older
                // versions the click does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + earnActivity.getPackageName()));
                    earnActivity.overlayLauncher.launch(intent);
                }
                break;

            default:
                MainActivity activity1 = (MainActivity) host;
                // requestPending is set before the request starts, so a second tap cannot
                // start another clear while one is running.
                if (!activity1.requestPending && null != activity1.binding && !activity1.isFinishing()) {
                    activity1.requestPending = true;
                    ClearCredentialRequest request = new ClearCredentialRequest();

                    CancellationSignal cancellationSignal = new CancellationSignal();
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    TaggedHolder holder = new TaggedHolder(20, activity1);

                    ProviderLocator locator = new ProviderLocator(activity1);
                    CredentialProvider provider = ProviderLocator.locate(locator);

                    // If no provider is found, holder.resetActivityFlag receives a NoProviderError
                    // instead, so the holder gets an outcome either way.
                    if (provider == null) {
                        holder.resetActivityFlag(new NoProviderError());
                    } else {
                        provider.onClearCredential(request, cancellationSignal, executor, holder);
                    }
                }
                break;
        }
    }
}
