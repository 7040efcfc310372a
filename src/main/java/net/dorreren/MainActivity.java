/*
 * Builds the main screen, which shows the coin balance, relays messages and wires the action
 * buttons. The balance text is bound first, then filled once at once and again on every change of
 * App.coinData, and ToastUtil messages go to a second MainObserver. Seven buttons share
 * MainClickListener and are told apart by the number each is given, 0 to 6. The visible flag
 * follows the resume/pause cycle, so code holding this activity can tell whether it is in the
 * foreground.
 */
package net.dorreren;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.compat.CompatActivity;
import app.ui.MainClickListener;
import app.ui.MainObserver;
import app.ui.ToastUtil;

/**
 * The main screen, opened after sign-in: the balance, the messages, and the buttons of
 * MainClickListener's actions.
 */
public class MainActivity extends CompatActivity {
    public Binding binding;
    public int balance;
    public boolean visible;
    public boolean requestPending;

    public static final class Binding {
        public View rootView;
        public TextView balanceText;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        binding = new Binding();
        binding.rootView = findViewById(R.id.root);
        binding.balanceText = findViewById(R.id.tv_balance);
        // a null value shows App's coins as they are
        MainObserver balanceObserver = new MainObserver(this, 0);
        // Run once by hand before observe so the balance is shown straight away, not only after
        // the first change.
        balanceObserver.onChanged(null);
        observe(App.coinData, balanceObserver);
        observe(ToastUtil.messages, new MainObserver(this, 1));
        findViewById(R.id.btn_sign_out).setOnClickListener(new MainClickListener(this, 0));
        findViewById(R.id.btn_create).setOnClickListener(new MainClickListener(this, 1));
        findViewById(R.id.btn_campaigns).setOnClickListener(new MainClickListener(this, 2));
        findViewById(R.id.btn_earn).setOnClickListener(new MainClickListener(this, 3));
        findViewById(R.id.btn_delete).setOnClickListener(new MainClickListener(this, 4));
        findViewById(R.id.btn_store).setOnClickListener(new MainClickListener(this, 5));
        findViewById(R.id.btn_buy).setOnClickListener(new MainClickListener(this, 6));
    }

    @Override
    protected void onResume() {
        super.onResume();
        visible = true;
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause so nothing sees the screen as visible while the pause runs.
        visible = false;
        super.onPause();
    }
}
