/*
 * Declares the services a host app supplies to the SDK: a Google services check, a loading
 * indicator, toasts and image loading.
 */
package com.ld.smile.internal;

import android.content.Context;
import android.widget.ImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 由接入方提供的服务：gms可用性检查、加载框、Toast、图片加载
 */
public interface IServicesAvailable {

	boolean isGoogleAvailable(@NotNull Context context);

	void showLoading();

	void dismissLoading();

	boolean showToast(@NotNull String msg);

	void loadImage(@NotNull Context context, @Nullable String url, @NotNull ImageView imageView);

	/**
	 * Static default bodies that implementers can delegate to: both loading calls do nothing, and
	 * showToast shows nothing but still returns true.
	 */
	final class DefaultImpls {
		public static void dismissLoading(@NotNull IServicesAvailable available) {}

		public static void showLoading(@NotNull IServicesAvailable available) {}

		public static boolean showToast(@NotNull IServicesAvailable available, @NotNull String msg) {
			return true;
		}
	}

}
