/*
 * Gives the credential provider that DeleteActivity clears the signed-in credential with; the
 * locator itself only carries a Context.
 */
package app.credentials;

import android.content.Context;

/** Finds the device's credential provider. */
public final class ProviderLocator {
    public final Context context;

    public ProviderLocator(Context context) {
        this.context = context;
    }

    /** The provider, or null when the device has none. */
    public static CredentialProvider locate(ProviderLocator locator) {
        // Each call builds a new DeviceCredentialProvider instance.
        return new credentials.DeviceCredentialProvider();
    }
}
