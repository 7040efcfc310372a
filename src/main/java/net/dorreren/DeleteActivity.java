package net.dorreren;

import android.os.Bundle;

import app.compat.CompatActivity;
import app.loading.LoadingBinding;
import app.recycler.ApiCallback;

public class DeleteActivity extends CompatActivity {
    public Binding binding;
    public boolean requestPending;
    public final ApiCallback deleteCallback = new ApiCallback(4, this);

    public static final class Binding {
        public LoadingBinding g;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public void onResult(Data data) {
    }
}
