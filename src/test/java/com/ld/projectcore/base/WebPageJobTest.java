package com.ld.projectcore.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.ld.projectcore.base.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * Job 4: the terms page opens the way AboutUsFragment and the login screen open it
 * (startFragment(LDWebViewFragment.class, {title, url})): the host shows the title and the page loads
 * the URL; a link to another scheme is handed to another app instead of loading in the page.
 * (The manifest's App is not in the build yet: its base class hosts the test.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WebPageJobTest {

    @Test
    public void termsPageLoadsItsUrlUnderItsTitle() {
        String terms = "https://www.example.com/terms.html";
        Bundle bundle = new Bundle();
        bundle.putString("title", "User agreement");
        bundle.putString("url", terms);
        bundle.putString("fragment", LDWebViewFragment.class.getName());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LDFragmentActivity.class).putExtra("arguments", bundle);
        LDFragmentActivity host = Robolectric.buildActivity(LDFragmentActivity.class, intent).setup().get();

        LDWebViewFragment page = (LDWebViewFragment) host.getSupportFragmentManager().getFragments().get(0);
        WebView web = page.getBinding().webview;
        ShadowWebView shadow = shadowOf(web);
        assertEquals(terms, shadow.getLastLoadedUrl());
        assertEquals("User agreement", page.getToolBar().getTitleText().getText().toString());

        // Web links stay in the page; a market link goes out to the app that handles it.
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/privacy.html"));
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=com.example.app"));
        Intent out = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.example.app", out.getDataString());
    }
}
