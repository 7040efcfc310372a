package net.dorreren;

import android.os.Bundle;

import androidx.appcompat.widget.x_2;

import app.compat.CompatActivity;

public class PrivacyActivity extends CompatActivity {
    public x_2 binding;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
