package com.ld.mine.fragment;

import static org.junit.Assert.assertEquals;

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
 * Job 22: FeedbackFragment asks for a description before anything is sent. The sending half (log
 * zip to OBS, then rcmnq/feedbacklog) is not tested yet: LogManager's OBS client has a fixed
 * endpoint that no setting points at the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest extends MineScreens {

    @Test
    public void emptyDescriptionIsAskedFor() {
        MineScreens.signIn("13800000022");
        FeedbackFragment screen = MineScreens.open(FeedbackFragment.class, new Bundle());
        int sent = ApiStandIn.received("rcmnq/feedbacklog").size();

        screen.getBinding().contact.setText("me@example.com");
        screen.getBinding().issueButton.button.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.describ_problem), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, ApiStandIn.received("rcmnq/feedbacklog").size());
    }
}
