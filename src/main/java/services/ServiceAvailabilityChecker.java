package services;

import android.content.Context;
import android.widget.ImageView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.ld.smile.internal.IServicesAvailable;

import app.prefs.ImageLoader;
import app.prefs.ToastUtils;

/**
 * What the account SDK asks of the app (set in Global.setupLDSDK): whether Google Play services
 * are there for Google sign-in and billing, its toasts, and its image loading.
 */
public class ServiceAvailabilityChecker implements IServicesAvailable {

    @Override
    public boolean isGoogleAvailable(Context context) {
        try {
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public void showLoading() {
        IServicesAvailable.DefaultImpls.showLoading(this);
    }

    @Override
    public void dismissLoading() {
        IServicesAvailable.DefaultImpls.dismissLoading(this);
    }

    @Override
    public boolean showToast(String msg) {
        ToastUtils.show(msg);
        return true;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        ImageLoader.load(context, imageView, url);
    }
}
