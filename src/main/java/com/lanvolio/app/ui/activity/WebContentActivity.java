package com.lanvolio.app.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvolio.app.R;
import com.lanvolio.app.ui.base.BaseActivity;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Shows a web page (a home banner of type 3) under the title bar.
 */
@EActivity(R.layout.activity_web_content)
public class WebContentActivity extends BaseActivity {

    @Extra
    String url;
    @Extra
    String title;

    @ViewById(R.id.webView)
    WebView webView;

    @Override
    protected void initComponent() {
    }

    @Override
    protected void initLayout() {
        getTitleView().setTitleText(title);
        getTitleView().setupBackNavIcon(v -> finish());
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        webView.loadUrl(url);
    }
}
