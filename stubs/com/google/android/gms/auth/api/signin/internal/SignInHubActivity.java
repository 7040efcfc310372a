// Stand-in for Google sign-in's hub screen (a sign-in service, not rebuilt).
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;

public class SignInHubActivity extends Activity {
}
