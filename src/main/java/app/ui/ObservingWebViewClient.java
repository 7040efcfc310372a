/*
 * WebViewClient shared by two screens: mode 0 serves CreateActivity and mode 1 serves
 * PrivacyActivity, and each override casts activity to the type its mode expects. In mode 0, only
 * network URLs load inside the WebView. A history update there captures the URL, tears the WebView
 * down and sends the create request with the campaign data and both coin choices; createCallback
 * receives the reply. Mode 1 only hides the progress bar when a page finishes.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.compat.CompatActivity;
import app.loader.TaggedHolder;
import net.dorreren.App;
import net.dorreren.CreateActivity;
import net.dorreren.Data;
import net.dorreren.MyAPI;
import net.dorreren.PrivacyActivity;

public final class ObservingWebViewClient extends WebViewClient {
    public final int mode;
    public final CompatActivity activity;
    public ObservingWebViewClient(CompatActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        switch (mode) {
            case 0:
                final String url = request.getUrl().toString();
                Log.v("OverrideUrl", url);
                // Returning false lets the WebView load http or https URLs itself; any other
                // scheme returns true and is not loaded.
                if (URLUtil.isNetworkUrl(url)) {
                    Log.v("OverrideUrl", "isNetworkUrl");
                    return false;
                } else {
                    return true;
                }

            default:
                return super.shouldOverrideUrlLoading(view, request);
        }
    }

    @Override
    public void doUpdateVisitedHistory (WebView view, String url, boolean isReload) {
        switch (mode) {
            case 0:
                super.doUpdateVisitedHistory(view, url, isReload);
                final CreateActivity createActivity = (CreateActivity) activity;
                // Stored before the WebView is torn down, because the create request sends
                // historyUrl.
                createActivity.historyUrl = url;
                Log.v("history", url);
                if (view != null) {
                    // After a plain WebViewClient is swapped in, later history updates on this
                    // WebView no longer reach this branch.
                    view.setWebViewClient(new WebViewClient());
                    view.clearHistory();
                    view.clearCache(true);
                    view.onPause();
                    view.removeAllViews();
                    view.pauseTimers();
                    // Loading about:blank after pausing leaves an empty page in place of the
                    // visited one.
                    view.loadUrl("about:blank");
                    Log.v("destroyWebView", "ok");
                }

                Data d = App.getData();
                ((MyAPI) TaggedHolder.getInstance().payload).create(d.userId, d.token, createActivity.campaignTitle,
                                createActivity.campaignVideo, createActivity.historyUrl, createActivity.firstChoice,
                                createActivity.secondChoice)
                        .enqueue(createActivity.createCallback);
                break;

            default:
                super.doUpdateVisitedHistory(view, url, isReload);
                break;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        switch (mode) {
            case 1:
                super.onPageFinished(view, url);
                final PrivacyActivity privacyActivity = (PrivacyActivity) activity;
                final PrivacyActivity.Binding binding = privacyActivity.binding;

                if (binding != null) {
                    // Skipped when the binding is null.
                    binding.progressBar.setVisibility(View.GONE);
                }
                break;

            default:
                super.onPageFinished(view, url);
                break;
        }

    }


}
