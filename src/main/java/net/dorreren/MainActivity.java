package net.dorreren;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.compat.CompatActivity;

public class MainActivity extends CompatActivity {
    public Binding binding;
    public int balance;
    public boolean visible;
    public boolean requestPending;
    public boolean clearingCredential;

    public static final class Binding {
        public View rootView;
        public TextView balanceText;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
