package com.ld.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.ld.mine.MineScreens;
import com.ld.mine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.http.ApiStandIn;


/**
 * FeedbackFragment asks for a description before anything is sent; then the app's log zip
 * goes to OBS (the stand-in, through cloud.api.host) and its URL with the text to rcmnq/feedbacklog.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)   // draws the screenshot
public class FeedbackJobTest extends MineScreens {

    @Test
    public void emptyDescriptionIsAskedForThenFeedbackGoesWithItsLog() throws Exception {
        TabMineFragment me = MineScreens.meTab("13800000022");
        FeedbackFragment screen = MineScreens.openFrom(me, me.getBinding().helpAndFeedback.getRoot());
        int sent = ApiStandIn.received("rcmnq/feedbacklog").size();
        start.StartApp.screenshot(screen.requireActivity(), new java.io.File("target/feedback.png"));

        screen.getBinding().contact.setText("me@example.com");
        tap(screen.getBinding().issueButton.button);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.describ_problem), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, ApiStandIn.received("rcmnq/feedbacklog").size());

        screen.getBinding().issue.setText("The phone froze");
        tap(screen.getBinding().issueButton.button);
        MineScreens.settle(() -> ApiStandIn.received("rcmnq/feedbacklog").size() > sent);
        String body = ApiStandIn.received("rcmnq/feedbacklog").get(sent).body;
        assertTrue(body, body.contains("The phone froze") && body.contains("me@example.com") && body.contains(".zip"));
    }
}
