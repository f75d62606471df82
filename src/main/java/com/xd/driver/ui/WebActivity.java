/*
 * Opens the page named by the "url" extra in a WebView with JavaScript on. A missing or empty url
 * leaves the view blank; the title is set either way.
 */
package com.xd.driver.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.xd.driver.R;
import com.xd.driver.util.titleutil.StateStyleUtil;
import com.xd.driver.util.view.BaseActivity;

/**
 * A web page: extras "url" (opened in the page itself) and "title".
 */
public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateStyleUtil.stateTextColor(this);
        setContentView(R.layout.activity_web);
        setTitle(getIntent().getStringExtra("title"));
        WebView web=findViewById(R.id.web);
        web.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        web.setWebViewClient(new WebViewClient());
        String url=getIntent().getStringExtra("url");
        if (url!=null&&!url.isEmpty()) web.loadUrl(url);
    }
}
