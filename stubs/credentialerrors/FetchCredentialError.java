// Stand-in for the credential manager's get-credential error (outside code).
package credentialerrors;

public class FetchCredentialError extends Exception {
    public FetchCredentialError(String message) {
        super(message);
    }
}
