/*
 * Shows a web page inside the activity. The Uri passed under ARG_URI is loaded into a WebView that
 * is built in code and added to the injected container, with JavaScript on and followed links kept
 * in the same view. A new intent reloads the view with its own Uri. The back key steps back
 * through page history before falling through to the default handling, and the view is torn down
 * in onDestroy.
 */
package cn.privivio.androidzqhua.ui.job;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.zqh.ZQHActivity;

public class TopicWebActivity extends ZQHActivity {

    @InjectView(R.id.topic_webContainer)
    ViewGroup mContainer;
    private WebView mWebView;
    /**
     * Intent extra key whose value is read with getParcelableExtra and used as a Uri.
     */
    public static final String ARG_URI = "ARG_URI";

    @Override
    protected int onObtainLayoutId() {
        return R.layout.activity_topic_web;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        uriInit(intent);
    }

    private void uriInit(Intent intent){
        Uri intentUri = intent.getParcelableExtra(ARG_URI);
        mWebView.loadUrl(intentUri.toString());
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        // Relies on mContainer already being injected once super.onCreate has returned.
        mContainer.addView(mWebView);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.getSettings().setJavaScriptEnabled(true);
        uriInit(getIntent());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Back goes to the previous page while there is history; otherwise the key is passed to
        // the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack(); // goBack()表示返回WebView的上一页面
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.stopLoading();
        mWebView.destroy();
        mWebView.removeAllViews();
        mWebView = null;
    }
}
