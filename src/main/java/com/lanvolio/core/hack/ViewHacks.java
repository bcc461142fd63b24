/*
 * Helpers that set up or tear down an Android WebView; both catch any exception, print its stack
 * trace and return normally, so callers never see a failure.
 */
package com.lanvolio.core.hack;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public class ViewHacks {

    public static void fixWebViewZoomButtonsController(WebView webView) {
        try {
            // Built-in controls enable pinch zoom, and turning off their display keeps the zoom
            // buttons off the screen.
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void destroyWebView(WebView webView) {
        try {
            // The view is hidden, cleared and detached before destroy(), because a WebView must
            // not be used after destroy().
            webView.setVisibility(View.GONE);
            webView.clearCache(true);
            webView.removeAllViews();
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.freeMemory();
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
