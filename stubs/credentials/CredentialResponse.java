// Stand-in for the credential manager's response (outside code).
package credentials;

public class CredentialResponse {
    public final StoredCredential credential;

    public CredentialResponse(StoredCredential credential) {
        this.credential = credential;
    }
}
