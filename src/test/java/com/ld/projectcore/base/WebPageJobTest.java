package com.ld.projectcore.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import app.core.WebUrls;
import start.StartApp;

/**
 * From the start: the password-login screen's "User agreement" link opens the terms page
 * (LDWebViewFragment): the host shows its title and the page loads the terms URL, which the site
 * (the HTTP stand-in) answers with the terms page; a link to another
 * scheme is handed to another app instead of loading in the page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebPageJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    @Test
    public void termsLinkOnTheLoginScreenLoadsTheTermsUnderTheirTitle() throws Exception {
        Activity login = start.FirstLaunchTest.toSignIn();
        StartApp.<View>find(login, com.obrinor.connect.R.id.passwordLogin).performClick();
        login = StartApp.settle(login);
        StartApp.<View>find(login, com.obrinor.connect.R.id.user_protocol).performClick();
        Activity host = StartApp.settle(login);
        assertTrue(StartApp.describe(host), host instanceof LDFragmentActivity);
        LDWebViewFragment page = (LDWebViewFragment) ((LDFragmentActivity) host).getCurrentFragment();
        WebView web = page.getBinding().webview;
        ShadowWebView shadow = shadowOf(web);
        assertEquals(WebUrls.getTermsUrl(), shadow.getLastLoadedUrl());
        // The web view's load, as the page's browser makes it: the site answers with the terms page.
        java.net.HttpURLConnection load = (java.net.HttpURLConnection) new java.net.URL(shadow.getLastLoadedUrl()).openConnection();
        assertEquals(200, load.getResponseCode());
        assertTrue(new String(load.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("<title>Terms of service</title>"));
        assertEquals(host.getString(com.obrinor.connect.R.string.user_agreement), page.getToolBar().getTitleText().getText().toString());
        StartApp.screenshot(host, new java.io.File("target/web-page.png"));
        // Web links stay in the page; a market link goes out to the app that handles it.
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(web, WebUrls.getPrivacyUrl()));
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=com.example.app"));
        Intent out = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.example.app", out.getDataString());
        // A page that calls the bridge with an empty message leaves the terms page open.
        page.invokeNative("");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(host.isFinishing());
    }
}
