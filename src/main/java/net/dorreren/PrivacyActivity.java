/*
 * Opens the privacy page from a string resource in a WebView. binding is filled before the client
 * is set and the load starts, because the ObservingWebViewClient is handed this activity and mode
 * 1 and may reach the progress bar through it.
 */
package net.dorreren;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.compat.CompatActivity;
import app.ui.ObservingWebViewClient;

/** The privacy page in a WebView, with a progress bar until the page has finished. */
public class PrivacyActivity extends CompatActivity {
    public Binding binding;

    public static final class Binding {
        public ProgressBar progressBar;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_privacy);
        binding = new Binding();
        binding.progressBar = findViewById(R.id.progress);
        WebView webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new ObservingWebViewClient(this, 1));
        webView.loadUrl(getString(R.string.url_privacy));
    }
}
