package net.dorreren;

import android.os.Bundle;
import android.view.View;

import app.compat.CompatActivity;
import app.recycler.ApiCallback;

public class LoginActivity extends CompatActivity {
    public static int requestCode;
    public boolean loading;
    public Binding loginBinding;
    public final ApiCallback loginCallback = new ApiCallback(0, this);

    public static final class Binding {
        public View loginPanel, closeButton, submitButton, usernameInput, passwordInput;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void onResult(Data data) {
    }
}
