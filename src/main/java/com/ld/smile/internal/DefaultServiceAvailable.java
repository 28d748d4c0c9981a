package com.ld.smile.internal;

import android.content.Context;
import android.widget.ImageView;

import com.ld.smile.util.LDLog;

import ys.k_2;
import ys.l;

/**
 * 默认实现，图片加载需由接入方自行实现
 */
public final class DefaultServiceAvailable implements IServicesAvailable {

	@Override
	public boolean isGoogleAvailable(@k_2 Context context) {
		// Always reports the services as available, so callers never take a fallback path from
		// this default.
		return true;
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
	public boolean showToast(@k_2 String msg) {
		return IServicesAvailable.DefaultImpls.showToast(this, msg);
	}

	@Override
	public void loadImage(@k_2 Context context, @l String url, @k_2 ImageView imageView) {
		// Only logs an error and leaves the ImageView unchanged; image loading needs a
		// caller-supplied implementation.
		LDLog.e("请业务方自行实现该loadImage方法已使得SDK获取加载图片的能力");
	}

}
