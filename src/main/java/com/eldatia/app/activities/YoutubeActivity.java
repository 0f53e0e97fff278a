/*
 * Plays the video whose id comes in the "videoid" extra, by showing its embed page in a WebView
 * (the YouTube player SDK isn't available).
 */
package com.eldatia.app.activities;

import android.os.Bundle;
import android.webkit.WebView;

import com.eldatia.app.R;

public class YoutubeActivity extends ActivityBase {

    @Override
    protected void setWindowType() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_youtube;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("videoid"));
    }

    @Override
    protected void initListeners() {

    }
}
