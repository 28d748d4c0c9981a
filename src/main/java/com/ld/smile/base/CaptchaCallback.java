/*
 * Receives the result of a captcha fetch for one verify dialog. Both done overloads behave the
 * same: they store the new captcha on the dialog and redraw it, but only when there is no error
 * and the result is non-null.
 */
package com.ld.smile.base;

import com.ld.smile.bean.CaptchaBean;
import com.ld.smile.internal.LDCallback;
import com.ld.smile.internal.LDException;

public final class CaptchaCallback implements LDCallback {
    final LDNormalVerifyFragment fragment;

    public CaptchaCallback(LDNormalVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void done(Object o, LDException e) {
        CaptchaBean bean = (CaptchaBean) o;
        // A failed or empty fetch leaves the current captcha on screen.
        if (e == null && bean != null) {
            LDNormalVerifyFragment.setCaptcha(fragment, bean);
            LDNormalVerifyFragment.refreshCaptcha(fragment);
        }
    }

    @Override
    public final void done(Object o, Object error) {
        CaptchaBean bean = (CaptchaBean) o;
        if ((LDException) error == null && bean != null) {
            LDNormalVerifyFragment.setCaptcha(fragment, bean);
            LDNormalVerifyFragment.refreshCaptcha(fragment);
        }
    }

}
