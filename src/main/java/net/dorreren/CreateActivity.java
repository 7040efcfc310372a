/*
 * Sets up the link input, the paste and submit buttons and two spinners that choose views and
 * seconds, whose product is the cost. onResume offers the clipboard text for pasting when it
 * parses as a video link. submit validates the link, keeps its id and text, disables the button
 * and loads the link in the WebView, whose client drives the create call; createCallback answers
 * through onResult.
 */
package net.dorreren;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.compat.CompatActivity;
import app.recycler.ApiCallback;
import app.toolbar.CoinBarBinding;
import app.ui.CoinSpinnerAdapter;
import app.ui.CreateClickListener;
import app.ui.CreateItemSelectedListener;
import app.ui.CreateObserver;
import app.ui.CreateTextWatcher;
import app.ui.ObservingWebViewClient;
import app.ui.ToastUtil;

import java.text.NumberFormat;
import java.util.Arrays;

/**
 * A campaign for one of the user's videos: its link, the views (firstChoice) and the seconds per
 * view (secondChoice), which cost views x seconds coins. The link is loaded in the WebView, whose
 * first visited URL sends create.
 */
public class CreateActivity extends CompatActivity {
    public Binding binding;
    public int displayedCoins;
    public boolean isActive;
    /**
     * Clipboard text that passed videoId, or null; the paste button is visible only while it is
     * set.
     */
    public String pendingText;
    public ColorStateList rippleColor;
    /**
     * The chosen views and seconds per view, set by CreateItemSelectedListener in modes 0 and 1;
     * their product is the cost in coins.
     */
    public int firstChoice, secondChoice;
    /**
     * campaignTitle holds the trimmed submitted link and campaignVideo its id from videoId.
     */
    public String historyUrl, campaignTitle, campaignVideo;
    /**
     * Kind 1 makes ApiCallback route the answer to onResult here.
     */
    public final ApiCallback createCallback = new ApiCallback(1, this);

    public static final class Binding {
        public ConstraintLayout root;
        public AppCompatEditText textInput;
        public AppCompatImageView pasteButton;
        public MaterialButton submitButton;
        public CoinBarBinding coinBar;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_create);
        binding = new Binding();
        binding.root = findViewById(R.id.root);
        binding.textInput = findViewById(R.id.et_link);
        binding.pasteButton = findViewById(R.id.btn_paste);
        binding.submitButton = findViewById(R.id.btn_submit);
        binding.coinBar = new CoinBarBinding(findViewById(R.id.coin_bar));
        // a null value shows App's coins as they are
        CreateObserver coins = new CreateObserver(this, 0);
        coins.onChanged(null);
        // Observers go through CompatActivity.observe, so onDestroy detaches them.
        observe(App.coinData, coins);
        observe(ToastUtil.messages, new CreateObserver(this, 1));
        // Mode 0 fills firstChoice from the views array and mode 1 secondChoice from the seconds
        // array.
        spinner(R.id.sp_views, R.array.campaign_views, 0);
        spinner(R.id.sp_seconds, R.array.campaign_seconds, 1);
        binding.textInput.addTextChangedListener(new CreateTextWatcher(this));
        rippleColor = binding.submitButton.getRippleColor();
        binding.pasteButton.setOnClickListener(new CreateClickListener(this, 2));
        findViewById(R.id.btn_close).setOnClickListener(new CreateClickListener(this, 0));
        binding.submitButton.setOnClickListener(new CreateClickListener(this, 3));
    }

    private void spinner(int id, int values, int mode) {
        // Boxes the resource's int[] into the Integer[] that CoinSpinnerAdapter is given, e.g.
        // {100, 200} becomes Integer[]{100, 200}.
        Integer[] options = Arrays.stream(getResources().getIntArray(values)).boxed().toArray(Integer[]::new);
        CoinSpinnerAdapter adapter = new CoinSpinnerAdapter(this, options);
        Spinner spinner = findViewById(id);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new CreateItemSelectedListener(this, adapter, mode));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isActive is true only between onResume and onPause.
        isActive = true;
        // A video link on the clipboard is offered for pasting.
        ClipData clip = ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).getPrimaryClip();
        // Only the first clip item is read and trimmed; coerceToText turns non-text items such as
        // URIs into text too.
        pendingText = clip == null ? null : String.valueOf(clip.getItemAt(0).coerceToText(this)).trim();
        // Text that is not a web link with a video id is dropped, which hides the paste button
        // below.
        if (videoId(pendingText) == null) {
            pendingText = null;
        }
        binding.pasteButton.setVisibility(pendingText == null ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onPause() {
        isActive = false;
        super.onPause();
    }

    /** Shows what the two choices cost. */
    public static void onSelectionChanged(CreateActivity activity) {
        ((TextView) activity.findViewById(R.id.tv_cost)).setText(activity.getString(R.string.des_campaign_cost,
                activity.firstChoice, activity.secondChoice,
                NumberFormat.getInstance().format(activity.firstChoice * activity.secondChoice)));
    }

    /** The video id of a web link: its "v" parameter, else its last path segment; null for no such link. */
    private static String videoId(String link) {
        // URLUtil.isNetworkUrl accepts only http and https links, so plain words or other schemes
        // give null.
        if (link == null || !URLUtil.isNetworkUrl(link)) {
            return null;
        }
        Uri uri = Uri.parse(link);
        String id = uri.getQueryParameter("v");
        // A non-empty "v" query value wins, else the last path segment: a query with v=abc gives
        // abc, a path ending in /xyz gives xyz, and an empty path gives null.
        return id != null && !id.isEmpty() ? id : uri.getLastPathSegment();
    }

    /** Loads a valid link in the WebView, whose first visited URL sends create; else shows the error. */
    public void submit() {
        AppCompatEditText input = (AppCompatEditText) binding.textInput;
        String link = input.getText().toString().trim();
        // campaignVideo is assigned before the check, so a rejected link leaves it null.
        campaignVideo = videoId(link);
        if (campaignVideo == null) {
            // The error is shown on the field and nothing is loaded.
            input.setError(getString(R.string.title_invalid_link));
            return;
        }
        campaignTitle = link;
        MaterialButton button = (MaterialButton) binding.submitButton;
        // The disabled button keeps a second tap from loading the link again while this one runs.
        button.setEnabled(false);
        button.setText(R.string.title_sending);
        WebView webView = findViewById(R.id.web_view);
        // A new client of kind 0 is installed on each submit, replacing any earlier one.
        webView.setWebViewClient(new ObservingWebViewClient(this, 0));
        webView.loadUrl(link);
    }

    /** createCallback's answer: null when the call failed. */
    public void onResult(Data data) {
        // A failed call shows the generic error and leaves the balance as it was.
        if (data == null) {
            ToastUtil.showResMessage(R.string.des_error_occurred);
            return;
        }
        // Only status 1 carries a balance to store; the server's message is shown either way.
        if (data.status == 1) {
            App.setCoin(data.coin);
        }
        ToastUtil.showMessage(data.toast);
    }
}
