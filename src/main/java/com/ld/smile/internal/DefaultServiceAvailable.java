/*
 * Default IServicesAvailable that reports Google services as always available, passes loading and
 * toast calls to the interface's do-nothing defaults, and only logs an error for image loading, so
 * the host app must supply its own loader.
 */
package com.ld.smile.internal;

import android.content.Context;
import android.widget.ImageView;

import com.ld.smile.util.LDLog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 默认实现，图片加载需由接入方自行实现
 */
public final class DefaultServiceAvailable implements IServicesAvailable {

	@Override
	public boolean isGoogleAvailable(@NotNull Context context) {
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
	public boolean showToast(@NotNull String msg) {
		return IServicesAvailable.DefaultImpls.showToast(this, msg);
	}

	@Override
	public void loadImage(@NotNull Context context, @Nullable String url, @NotNull ImageView imageView) {
		// Nothing is loaded into imageView; only this error log is written.
		LDLog.e("请业务方自行实现该loadImage方法已使得SDK获取加载图片的能力");
	}

}
