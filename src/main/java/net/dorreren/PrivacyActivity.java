package net.dorreren;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.widget.x_2;

import app.compat.CompatActivity;
import app.ui.ObservingWebViewClient;

/** The privacy page in a WebView, with a progress bar until the page has finished. */
public class PrivacyActivity extends CompatActivity {
    public x_2 binding;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_privacy);
        binding = new x_2();
        binding.f = findViewById(R.id.progress);
        WebView webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new ObservingWebViewClient(this, 1));
        webView.loadUrl(getString(R.string.url_privacy));
    }
}
