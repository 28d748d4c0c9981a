/*
 * Relays the RECORD_AUDIO request result to an AudioFloatController: a grant calls its startAudio,
 * and a denial keeps the library's default handling.
 */
package floatwindow;

import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public class PermissionCallback implements OnPermissionCallback {
	private final AudioFloatController owner;

	public PermissionCallback(AudioFloatController controller) {
		this.owner = controller;
	}

	@Override
	public void onDenied(@NonNull List<String> list, boolean b) {
		OnPermissionCallback.super.onDenied(list, b);
	}

	@Override
	public void onGranted(@NonNull List<String> list, boolean b) {
		owner.startAudio();
	}
}
