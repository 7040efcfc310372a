// Stand-in for the credential manager's no-provider error (outside code).
package credentialerror;

public class ProviderMissingError extends credentialerrors.FetchCredentialError {
    public ProviderMissingError() {
        super("No credential provider");
    }
}
