/*
 * Hosts a web page in a WebView behind a header bar with a title, a load-progress bar and a "more"
 * menu, and is meant to be subclassed through its protected and public hooks. The start URL comes
 * from the intent in initArguments, the WebView is set up in initView and loaded in initData.
 * Every WebChromeClient and WebViewClient callback is forwarded to an activity method with a "2"
 * suffix (or shouldOverrideUrl), so subclasses override those rather than the inner clients. Page
 * file uploads use a pending callback that is answered later in onActivityResult, and currentUrl
 * tracks the last http(s) navigation for the menu actions.
 */
package com.dalrivia.electronics.base;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.permission.AndPermission;
import com.dalrivia.electronics.AppConstants;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.util.ClipUtil;
import com.dalrivia.electronics.util.IntentUtil;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.ToastUtil;

import java.io.File;

public class H5Activity extends BaseActivity {

    @BindView(R.id.view_head)
    View view_head;
    @BindView(R.id.pb_downloading)
    ProgressBar progressBar;
    @BindView(R.id.tv_title)
    TextView titleview;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.webview)
    public WebView webView;

    /**
     * Last http(s) URL the WebView moved to (set in shouldOverrideUrl), or the raw intent extra
     * before any navigation; it can lack a scheme, so moreClick only trusts it when it starts with
     * "http".
     */
    protected String currentUrl;
    /**
     * Start URL; kept as this default unless the intent's "url" extra passes StringUtil.isUrl.
     */
    protected String url = "http://www.mall.example/";
    /**
     * Pending single-Uri upload callback; answered and cleared in the 5173 branch of
     * onActivityResult.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending multi-Uri callback from onShowFileChooser; answered once and cleared in the 5174
     * branch of onActivityResult.
     */
    private ValueCallback<Uri[]> uploadMessageLollipop;

    @Override
    protected Object getContentView() {
        return R.layout.activity_h5;
    }

    @Override
    protected void initArguments(Bundle state) {
        applyMainStatusBar();
        Intent intent = getIntent();
        if (intent != null && StringUtil.isUrl(intent.getStringExtra("url"))) {
            url = currentUrl = intent.getStringExtra("url");
            if (url != null && !url.startsWith("http"))
                url = "http://" + url;
        }
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Drops any JavaScript interface registered under these names, so page script cannot reach
        // an object through them; onPageFinished2 repeats the first removal after each load.
        webView.removeJavascriptInterface("searchBoxJavaBredge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.getSettings().setDomStorageEnabled(true);
        // Cached copies are used even when expired, and the network is used only when nothing is
        // cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21)
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    @Override
    protected void initData() {
        webView.loadUrl(url);
    }

    /**
     * Runs the script on the UI thread because WebView calls must be made there, so this may be
     * called from any thread.
     */
    protected void loadJs(final String js) {
        Log.e("WebView.loadJs", js);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // From KitKat the script's result string is passed to onJsResult together with the
                // script itself; older versions run it through loadUrl and no result is ever
                // delivered.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    webView.evaluateJavascript(js, new ValueCallback() {
                        @Override
                        public void onReceiveValue(Object value) {
                            handleResult((String) value);
                        }

                        public void handleResult(String value) {
                            onJsResult(js, value);
                        }
                    });
                else
                    webView.loadUrl(js);
            }
        });
    }

    /**
     * Empty hook; subclasses override it to receive evaluateJavascript results from loadJs.
     */
    public void onJsResult(String action, String jsonString) {

    }

    @OnClick(R.id.iv_more)
    public void moreClick(View v) {
        PopupMenu menu = new PopupMenu(this, v);
        // The menu resource comes from initHook, so a subclass can supply its own menu.
        menu.getMenuInflater().inflate(initHook(), menu.getMenu());
        menu.show();
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Subclass items get the first chance; a true return skips the built-in
                // open/copy/refresh handling.
                if (onExtraMenuItem(item.getItemId())) return true;
                // Prefers the last navigated http(s) URL and falls back to the start URL.
                String pageUrl = currentUrl != null && currentUrl.startsWith("http") ? currentUrl : url;
                if (item.getItemId() == R.id.open) {
                    if (!StringUtil.isUrl(pageUrl)) {
                        ToastUtil.show("不是一个网址");
                        return true;
                    }
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri url = Uri.parse(pageUrl);
                    intent.setData(url);
                    startActivity(intent);
                }
                if (item.getItemId() == R.id.copy) {
                    ClipUtil.copy(pageUrl);
                    ToastUtil.show("已复制");
                }
                if (item.getItemId() == R.id.refresh) {
                    webView.reload();
                }
                return true;
            }
        });
    }

    /**
     * Hook for extra menu items; return true when the item was handled.
     */
    protected boolean onExtraMenuItem(int itemId){
        return false;
    }

    protected int initHook() {
        return R.menu.h5menu;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 5173: single-file chooser, 5174: multi-file chooser / video capture
        if (requestCode == 5173) {
            if (null == uploadMessage) {
                return;
            }
            // A cancelled pick or a missing intent yields null, which still answers the page's
            // pending request.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            uploadMessage.onReceiveValue(result);
            // Cleared after delivery so each callback is answered only once.
            uploadMessage = null;
        } else if (requestCode == 5174) {
            if (null == uploadMessageLollipop) {
                return;
            }
            // parseResult turns the returned intent into a Uri array, or null when the result is
            // not OK.
            uploadMessageLollipop.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            uploadMessageLollipop = null;
        }
    }

    /**
     * Only delegates to the activity's public methods, apart from the file chooser, which works on
     * the activity's pending callback.
     */
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            onProgressChanged2(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            onReceivedTitle2(view, title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            onReceivedIcon2(view, icon);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return onJsAlert2(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            return onJsConfirm2(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return onJsPrompt2(view, url, message, defaultValue, result);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            // Any earlier callback still waiting is answered with null before being replaced, so
            // no page request is left open.
            if (uploadMessageLollipop != null) {
                uploadMessageLollipop.onReceiveValue(null);
                uploadMessageLollipop = null;
            }
            uploadMessageLollipop = filePathCallback;
            Intent intent = fileChooserParams.createIntent();
            "iamge/*".equals(intent.getType());
            // record a video directly when the page asks for video and the permissions are granted
            if ("video/*".equals(intent.getType()) && AndPermission.hasPermission(H5Activity.this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
                File file = new File(AppConstants.cacheDir, "h5_" + System.currentTimeMillis() + ".mp4");
                IntentUtil.recordVideo(H5Activity.this, file, 5174);
                return true;
            }
            try {
                startActivityForResult(intent, 5174);
            } catch (ActivityNotFoundException e) {
                // With no app able to handle the chooser intent, the callback is dropped and false
                // tells the WebView the chooser was not shown.
                uploadMessageLollipop = null;
                return false;
            }
            return true;
        }
    }

    /**
     * newProgress runs 0 to 100; at 100 the bar fades out and is hidden, and any lower value shows
     * it again, so a new load makes it reappear.
     */
    public void onProgressChanged2(WebView view, int newProgress) {
        progressBar.setProgress(newProgress);
        if (newProgress == 100) {
            progressBar.setAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void onReceivedTitle2(WebView view, String title) {
        // Shows the WebView's current title rather than the title argument.
        titleview.setText(webView.getTitle());
    }

    public void onReceivedIcon2(WebView view, Bitmap icon) {

    }

    /**
     * Shows the page's alert in a dialog that cannot be dismissed except by OK, so
     * result.confirm() always runs and releases the page's alert call; true tells the WebView the
     * app handled it.
     */
    public boolean onJsAlert2(WebView view, String url, String message, final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert");
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.confirm();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
        return true;
    }

    /**
     * false leaves confirm() dialogs to the WebView's default handling; subclasses can override.
     */
    public boolean onJsConfirm2(WebView view, String url, String message, final JsResult result) {
        return false;
    }

    /**
     * false leaves prompt() dialogs to the WebView's default handling.
     */
    public boolean onJsPrompt2(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return false;
    }

    /**
     * Forwards navigation and page events to the activity's overridable methods.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return shouldOverrideUrl(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            onPageStarted2(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            onPageFinished2(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            onReceivedError2(view, errorCode, description, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        }
    }

    /**
     * http and https links stay in the WebView and update currentUrl; any other scheme, e.g.
     * "tel:123", is handed to another app as a browsable ACTION_VIEW and true stops the WebView
     * loading it.
     */
    public boolean shouldOverrideUrl(WebView view, String url) {
        Log.e("WebView.Loading", url);
        // A null URL is left to the WebView.
        if (url == null) return false;
        try {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                currentUrl = url;
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            startActivity(intent);
            return true;
        } catch (Exception e) {//防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
            return false;
        }
    }

    /**
     * Empty hook for subclasses.
     */
    public void onPageStarted2(WebView view, String url, Bitmap favicon) {

    }

    /**
     * Removes the interface again after every page load, as set up in initView.
     */
    public void onPageFinished2(WebView view, String url) {
        webView.removeJavascriptInterface("searchBoxJavaBredge_");
    }

    /**
     * Empty hook for subclasses; receives errors through the older onReceivedError callback.
     */
    public void onReceivedError2(WebView view, int errorCode, String description, String failingUrl) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView's history first and only leaves the activity when there is no
        // page to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView after the base class's own teardown.
        webView.destroy();
    }

    @Override
    public void finish() {
        super.finish();
    }
}
