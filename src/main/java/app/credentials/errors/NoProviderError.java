/*
 * A ClearStateError whose message reports that no credential provider was available.
 */
package app.credentials.errors;

/** No credential provider to clear the credential with. */
public final class NoProviderError extends credentialerrors.ClearStateError {
    public NoProviderError() {
        super("No credential provider");
    }
}
