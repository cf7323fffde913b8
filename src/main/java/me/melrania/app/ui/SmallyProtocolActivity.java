/*
 * Shows the protocol page from the URL in the "rul" extra in a WebView. Once the user agrees, it
 * switches the same activity to the application form by placing ApplySmallyFragment in
 * layout_container. The web view and the agree button are swapped out for the container.
 */
package me.melrania.app.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import me.melrania.app.R;
import me.melrania.app.fragment.ApplySmallyFragment;
import me.melrania.app.util.ViewUtils;

/**
 * 小Y协议（"rul"为网址），同意后在本页填写小Y申请（ApplySmallyFragment，提交成功后关闭本页）
 */
public class SmallyProtocolActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smally_protocol);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final WebView webView = (WebView) findViewById(R.id.web_view);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("rul"));
        findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar is held in a final local so this listener can retitle it; the
                // clicked view v is the agree button itself.
                toolbar.setTitle("申请小Y");
                ViewUtils.setViewsGone(true, webView, v);
                ViewUtils.setViewsGone(false, findViewById(R.id.layout_container));
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.layout_container, ApplySmallyFragment.newInstance(false)).commit();
            }
        });
    }
}
