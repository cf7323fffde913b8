/*
 * Shows a web page inside the app with a toolbar. The URL comes from the "rul" extra and the title
 * from "data". The navigation button closes the screen.
 */
package me.melrania.app.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import me.melrania.app.R;
import me.melrania.app.util.StringUtils;

/**
 * 协议/帮助网页："rul"为网址，"data"为标题
 */
public class ProtocolActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Without a non-empty title extra, the toolbar keeps the title set in the layout.
        if (StringUtils.notEmpty(getIntent().getStringExtra("data"))) {
            toolbar.setTitle(getIntent().getStringExtra("data"));
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.web_view);
        // 页面内的链接仍在本页打开
        webView.setWebViewClient(new WebViewClient());
        // The key is spelled "rul"; callers must put the address under exactly that name.
        webView.loadUrl(getIntent().getStringExtra("rul"));
    }
}
