/*
 * Shows a payment page URL in a WebView and reports the end of the flow to the shared PayTypeSdk
 * singleton. onCreate reads the url extra and closes at once with an error if it is empty.
 * Otherwise it wires the back button and a WebViewClient, then loads the page. A back press, the
 * back button, or navigation to the sandh5payres or sandcashiers scheme or to about:blank each
 * report FINISH with func code 05030001 and close the screen. onDestroy tears the WebView down.
 */
package com.brivivan.qzf.paytypesdk.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.brivivan.qzf.paytypesdk.R;
import com.brivivan.qzf.paytypesdk.base.ErrorEnum;
import com.brivivan.qzf.paytypesdk.base.PayListenerHolder;
import com.brivivan.qzf.paytypesdk.base.PayTypeSdk;

public class UrlWebActivity extends Activity {
    /**
     * Set in onCreate from getOrderPayListener, which returns a new object on each call, so the
     * null checks below pass once onCreate has run.
     */
    public PayListenerHolder listenerHolder;
    /**
     * Stays null when the URL is empty, which is why onResume and onDestroy check it before use.
     */
    public WebView webView;

    @Override
    public void onBackPressed() {
        if (listenerHolder.listener != null) {
            PayTypeSdk.getInstance().onReturnFinish("05030001");
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.url_web_activity);
        String url = "";
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
        }

        this.listenerHolder = new PayListenerHolder();
        this.listenerHolder.listener = PayTypeSdk.getInstance().getOrderPayListener();
        // An empty or missing URL reports ERR_FAIL and finishes before any WebView setup.
        if (TextUtils.isEmpty(url)) {
            if (this.listenerHolder.listener != null) {
                PayTypeSdk.getInstance().onReturnError(ErrorEnum.ERR_FAIL.getCode(),
                        ErrorEnum.ERR_FAIL.getMsg(), "URL为空");
            }

            this.finish();
        } else {
            ImageButton backButton = this.findViewById(R.id.back_btn);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listenerHolder.listener != null) {
                        PayTypeSdk.getInstance().onReturnFinish("05030001");
                    }

                    UrlWebActivity.this.finish();
                }
            });
            this.webView = this.findViewById(R.id.webView);
            WebSettings webSettings = this.webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setBuiltInZoomControls(true);
            // 2 is WebSettings.LOAD_NO_CACHE, so every load goes to the network instead of the
            // cache.
            webSettings.setCacheMode(2);
            webSettings.setDomStorageEnabled(true);
            webSettings.setGeolocationEnabled(true);
            this.webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String pageUrl) {
                    Uri uri = Uri.parse(pageUrl);
                    if ("sandh5payres".equals(uri.getScheme())) {
                        if (listenerHolder.listener != null) {
                            PayTypeSdk.getInstance().onReturnFinish("05030001");
                        }
                    } else if ("sandcashiers".equals(uri.getScheme())) {
                        if (listenerHolder.listener != null) {
                            PayTypeSdk.getInstance().onReturnFinish("05030001");
                        }
                    } else {
                        // Ordinary pages return false so the WebView loads them itself; a URL
                        // containing about:blank falls through to report FINISH and close.
                        if (!pageUrl.contains("about:blank")) {
                            return false;
                        }

                        if (listenerHolder.listener != null) {
                            PayTypeSdk.getInstance().onReturnFinish("05030001");
                        }
                    }

                    UrlWebActivity.this.finish();
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                    super.onPageStarted(view, pageUrl, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String pageUrl) {
                    super.onPageFinished(view, pageUrl);
                }
            });
            this.webView.loadUrl(url);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.webView != null) {
            // resumeTimers acts on all WebViews in the process, not only this one.
            this.webView.resumeTimers();
            this.webView.onResume();
        }

    }

    @Override
    public void onDestroy() {
        if (this.webView != null) {
            this.webView.clearHistory();
            // Detaching the client first stops late navigation callbacks from reporting or calling
            // finish during teardown; the view is also removed from its parent before destroy.
            this.webView.setWebViewClient((WebViewClient)null);
            this.webView.removeAllViews();
            if (this.webView.getParent() instanceof ViewGroup) {
                ((ViewGroup)this.webView.getParent()).removeView(this.webView);
            }

            this.webView.destroy();
            this.webView = null;
        }

        super.onDestroy();
    }
}
