package com.prinono.cloud.view.preview.guide;

import android.app.Activity;

import com.ld.projectcore.base.LDWebViewFragment;

/**
 * The PC guide's web pages (progress page and guide video). The page asks through the JS bridge
 * to start the quiz ("learn": the fragment closes with RESULT_OK, and UserPrefs opens the learn
 * screen) or to close ("close").
 */
public class PCQuickGuideWebViewFragment extends LDWebViewFragment {

    @Override
    public void onJsCall(String func, JsResponse jsResponse) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if ("learn".equals(func)) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else if ("close".equals(func)) {
            activity.finish();
        }
    }
}
