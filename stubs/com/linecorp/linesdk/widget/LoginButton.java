// Stand-in for the LINE SDK (com.linecorp.linesdk, not served): the "log in with LINE" button of
// the login screens' layouts. LINE sign-in can't be had here, so it is a plain button; nobody is
// signed in.
package com.linecorp.linesdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class LoginButton extends Button {
    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
