// Stand-in for a typed Bundle read (outside code): the profile picture URI.
package androidx.activity;

import android.net.Uri;
import android.os.Bundle;

public class o_2 {
    public static Object f(Bundle extras) {
        return extras.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", Uri.class);
    }
}
