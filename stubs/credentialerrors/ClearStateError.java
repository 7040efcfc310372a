// Stand-in for the credential manager's clear-credential error (outside code).
package credentialerrors;

public class ClearStateError extends Exception {
    public ClearStateError(String message) {
        super(message);
    }
}
