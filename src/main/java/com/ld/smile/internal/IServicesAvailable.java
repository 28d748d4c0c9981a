package com.ld.smile.internal;

import android.content.Context;
import android.widget.ImageView;

import ys.k_2;
import ys.l;

/**
 * 由接入方提供的服务：gms可用性检查、加载框、Toast、图片加载
 */
public interface IServicesAvailable {

	boolean isGoogleAvailable(@k_2 Context context);

	void showLoading();

	void dismissLoading();

	boolean showToast(@k_2 String msg);

	void loadImage(@k_2 Context context, @l String url, @k_2 ImageView imageView);

	final class DefaultImpls {
		/**
		 * Default bodies are no-ops, so implementers may delegate here when they have no loading
		 * UI.
		 */
		public static void dismissLoading(@k_2 IServicesAvailable available) {}

		public static void showLoading(@k_2 IServicesAvailable available) {}

		public static boolean showToast(@k_2 IServicesAvailable available, @k_2 String msg) {
			// Reports success without showing anything.
			return true;
		}
	}

}
