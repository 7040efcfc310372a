package net.dorreren;

import android.os.Bundle;

import androidx.fragment.app.f_2;

import app.compat.CompatActivity;
import app.ui.PurchaseManager;

public class PurchaseActivity extends CompatActivity {
    public static int counter;
    public f_2 binding;
    public int coin;
    public boolean active;
    public PurchaseManager purchaseManager;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
