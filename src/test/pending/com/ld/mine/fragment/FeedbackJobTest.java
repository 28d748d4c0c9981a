package com.ld.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.ld.mine.MineScreens;
import com.ld.mine.R;
import com.ld.projectcore.base.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.http.ApiStandIn;


/**
 * Job 22: FeedbackFragment uploads the app's log, then sends the text and contact with the log's
 * address to rcmnq/feedbacklog and closes; an empty description is asked for first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FeedbackJobTest {

    @Test
    public void feedbackIsSentWithTheLog() {
        MineScreens.signIn("13800000022");
        FeedbackFragment screen = MineScreens.open(FeedbackFragment.class, new Bundle());
        int sent = ApiStandIn.received("rcmnq/feedbacklog").size();

        screen.getBinding().contact.setText("me@example.com");
        screen.getBinding().issueButton.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.describ_problem), ShadowToast.getTextOfLatestToast());

        screen.getBinding().issue.setText("The phone list stays empty");
        screen.getBinding().issueButton.performClick();
        MineScreens.settle(() -> screen.requireActivity().isFinishing());
        assertTrue(screen.requireActivity().isFinishing());
        java.util.List<ApiStandIn.Received> feedback = ApiStandIn.received("rcmnq/feedbacklog");
        assertEquals(sent + 1, feedback.size());
        String body = feedback.get(feedback.size() - 1).body;
        assertTrue(body, body.contains("The phone list stays empty") && body.contains("me@example.com"));
    }
}
