// Stand-in for the LINE SDK (com.linecorp.linesdk, not served): LINE's sign-in screen. LINE can't
// be reached here, so it ends at once, cancelled, with nobody signed in.
package com.linecorp.linesdk.auth;

import android.app.Activity;
import android.os.Bundle;

public class LineAuthenticationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
