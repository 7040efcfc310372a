// Stand-in for the credential manager's custom credential (outside code).
package credentials;

import android.os.Bundle;

public class CustomStoredCredential extends StoredCredential {
    public CustomStoredCredential(String type, Bundle data) {
        super(type, data);
    }
}
