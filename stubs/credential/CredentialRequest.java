// Stand-in for the credential manager's request (outside code): the sign-in options asked for.
package credential;

import java.util.List;

public class CredentialRequest {
    public final List options;

    public CredentialRequest(List options) {
        this.options = options;
    }
}
