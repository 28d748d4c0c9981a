/*
 * Hosts a web page in a fragment and bridges it to native code. The page URL and toolbar title
 * come from the fragment arguments read in onCreate. onViewCreated then registers this object as
 * the JavaScript global JSBridge, configures the settings and clients, and loads the URL.
 * Page-to-native messages arrive as JSON in invokeNative, are parsed into JsResponse and handed to
 * onJsCall, which does nothing here. Native-to-page messages go from sendMessage through
 * doSendMessage into the page's invokeJS function. Each bridge call is posted to uiHandler before
 * the WebView is used.
 */
package com.ld.projectcore.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ld.projectcore.databinding.WebviewBinding;
import com.ld.projectcore.view.WJToolbar;
import com.safedk.android.utils.Logger;

import app.log.AppLogger;

import app.prefs.JumpUtils;

public class LDWebViewFragment extends LDFragment<WebviewBinding> {

    private static final String TAG = "JSBridge--WebViewFragment:";

    /**
     * Both come from the fragment arguments and stay null without them. A null or empty mUrl means
     * nothing is loaded, and an empty mTitle leaves the toolbar title as the base class set it.
     */
    private String mTitle;
    private String mUrl;

    /**
     * Made with the no-argument constructor, so it runs posted work on the looper of the thread
     * that built the fragment. JavascriptInterface methods are called on a WebView background
     * thread, which is why bridge work is posted here before the WebView is touched.
     */
    private Handler uiHandler = new Handler();

    /**
     * The message is already JSON text and is encoded a second time, so it lands in the script as
     * a quoted, escaped string literal. The text {"id":1} becomes invokeJS("{\"id\":1}"), and the
     * page receives a string it must parse itself. The script's return value is only logged.
     */
    private void doSendMessage(String message) {
        uiHandler.post(() -> {
            String js = "javascript:invokeJS(" + new Gson().toJson(message) + ")";
            AppLogger.info(TAG, "invokeJS: " + message);
            getBinding().webview.evaluateJavascript(js, value -> AppLogger.info(TAG, "onReceiveValue: " + value));
        });
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTitle = bundle.getString("title");
            mUrl = bundle.getString("url");
        }
    }

    /**
     * JavaScript and DOM storage must be on for the page side of the bridge to run. The two
     * clients set at the end drive the progress bar and decide which URLs the WebView loads
     * itself.
     */
    private void initSetting() {
        WebSettings webSettings = getBinding().webview.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(false);

        webSettings.setSupportZoom(false);//禁用WebView的缩放功能
        webSettings.setDisplayZoomControls(false);//隐藏WebView的缩放控制栏
        //自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //设置webView中http和https混合内容的处理方式
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        getBinding().webview.setWebChromeClient(getWebChromeClient());
        getBinding().webview.setWebViewClient(getWebViewClient());
    }

    private void initView() {
        // Exposes invokeNative to page scripts as the global JSBridge. An injected object is only
        // visible to pages loaded after this call, so it must come before loadUrl.
        getBinding().webview.addJavascriptInterface(this, "JSBridge");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
    }

    @Override
    public WebviewBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return WebviewBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();

        initSetting();

        if (!TextUtils.isEmpty(mUrl)) {
            loadUrl(mUrl);
        }
        AppLogger.infoSafe(TAG, "onViewCreated： " + mUrl);
    }

    @Override
    public void setupToolbar(WJToolbar toolbar) {
        super.setupToolbar(toolbar);
        if (!(TextUtils.isEmpty(mTitle))) {
            toolbar.setTitle(mTitle);
        }
    }

    public WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(final WebView view, final int newProgress) {
                // Progress can still be reported after the activity starts finishing or after the
                // view binding is gone. In that case the update is dropped rather than touching a
                // dead view.
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed() || binding == null) {
                    return;
                }
                AppLogger.infoSafe(TAG, "onProgressChanged: " + newProgress);
                // The bar is visible only while progress is strictly between 0 and 90. A value of
                // 45 shows it, while 0, 90 and 100 hide it, so the bar disappears before the load
                // fully completes.
                if (newProgress > 0 && newProgress < 90) {
                    binding.stateProgressBar.setVisibility(View.VISIBLE);
                } else {
                    binding.stateProgressBar.setVisibility(View.GONE);
                }

            }
        };
    }

    public WebViewClient getWebViewClient() {
        return new WebViewClient() {

            // Package from the most recently parsed intent URL, kept on this client so handleCatch
            // can launch that app when starting the intent fails.
            String packageName;
            private void handleIntent(String url) {
                try {
                    if (url.startsWith("intent://")) {
                        Intent intent = Intent.parseUri( url, Intent.URI_INTENT_SCHEME );
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        packageName = intent.getPackage();
                        Intent finalIntent = intent;
                        // If no installed app handles the intent, startActivity throws
                        // ActivityNotFoundException. That reaches the catch below, which launches
                        // the package instead when the link named one.
                        safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(LDWebViewFragment.this, finalIntent);
                    } else {
                        JumpUtils.openUrl(activity, url);
                        return;
                    }
                } catch (Exception e) {
                    handleCatch(e);
                }
            }

            private void handleCatch(Exception e) {
                if (packageName != null) {
                    JumpUtils.launchPackage(activity, packageName);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                AppLogger.infoSafe(TAG, "onReceivedError: " + error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse resurl) {

                super.onReceivedHttpError(view, request, resurl);
                AppLogger.infoSafe(TAG, "onReceivedHttpError: " + resurl);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                AppLogger.infoSafe(TAG, "onReceivedError: " + description);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                AppLogger.infoSafe(TAG, "onReceivedSslError: " + error);
                // Activity 有可能已经被销毁所以要做检查
                Context context = view.getContext();
                // A dialog needs a live Activity. If the view's context is not one, or the
                // activity is finishing or destroyed, the request is cancelled at once instead.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        handler.cancel();
                        return;
                    }
                } else {
                    handler.cancel();
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());

                builder.setMessage("SSL Certificate error");
                builder.setNegativeButton("cancel", (dialog, which) -> handler.cancel());
                final AlertDialog dialog = builder.create();
                dialog.show();
            }


            /**
             * 在这里重定向URL
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                AppLogger.infoSafe(TAG, "shouldOverrideUrlLoading: " + url);
                //http、https、file 交给 WebView 自己加载
                if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("file:")) {
                    return false;
                }
                //打开其他应用
                handleIntent(url);
                return true;
            }
        };
    }

    /**
     * Called from page scripts as JSBridge.invokeNative(text) on a WebView background thread, so
     * parsing and dispatch are posted to uiHandler. Malformed JSON is logged and dropped, and an
     * empty message parses to null and is skipped.
     */
    @JavascriptInterface
    public void invokeNative(String message) {
        uiHandler.post(() -> {
            AppLogger.info(TAG, "invokeNative: " + message);
            JsResponse jsResponse;
            try {
                jsResponse = new Gson().fromJson(message, JsResponse.class);
            } catch (JsonParseException e) {
                AppLogger.info(TAG, "invokeNative parse failed: " + e);
                return;
            }
            if (jsResponse != null) {
                onMessage(jsResponse);
            }
        });
    }

    public void loadUrl(String url) {
        getBinding().webview.loadUrl(url);
    }

    /**
     * Asks the page to handle a back press by calling its onBackPressed() function. The page's
     * answer is only logged, so the caller never learns whether it was handled.
     */
    public void onBack() {
        uiHandler.post(() -> {
            AppLogger.info(TAG, "onBackPressed: ");
            String js = "javascript:onBackPressed()";
            getBinding().webview.evaluateJavascript(js, value -> {
                AppLogger.info(TAG, "onReceiveValue: " + value);
            });
        });
    }

    public void onMessage(JsResponse jsResponse) {
        onJsCall(jsResponse.func, jsResponse);
    }

    public void onJsCall(String func, JsResponse jsResponse) {

    }

    public void sendMessage(JsRequest JsRequest) {
        // Under Gson's default settings null fields are left out, so a request whose data is null
        // is sent with no data key.
        doSendMessage(new Gson().toJson(JsRequest));
    }

    public static class JsRequest {
        /**
         * 消息ID
         */
        public int id;

        /**
         * 客户端方法名
         */
        public String func;

        /**
         * 传递的数据
         */
        public Object data;

        @Override
        public String toString() {
            return "JsRequest{" +
                    "id=" + id +
                    ", func='" + func + '\'' +
                    ", data='" + data + '\'' +
                    '}';
        }
    }

    /**
     * Because data is declared as Object, Gson fills it with maps, lists, strings, doubles or
     * booleans, so a number 1 inside data arrives as 1.0.
     */
    public static class JsResponse {
        public int id;

        public String func;

        /**
         * 传递的数据
         */
        public Object data;

        @Override
        public String toString() {
            return "JsRequest{" +
                    "id=" + id +
                    ", func='" + func + '\'' +
                    '}';
        }
    }

    /**
     * Logs, ignores a null intent, and otherwise starts the activity from the given fragment.
     * Exceptions such as ActivityNotFoundException reach the caller.
     */
    public static void safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if(intent == null) return;
        fragment.startActivity(intent);
    }
}
