// Stand-in for the credential manager's credential (outside code): a type and its data.
package credentials;

import android.os.Bundle;

public class StoredCredential {
    public final String type;
    public final Bundle data;

    public StoredCredential(String type, Bundle data) {
        this.type = type;
        this.data = data;
    }
}
