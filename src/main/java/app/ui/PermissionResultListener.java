package app.ui;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import reader.listeners.FilePickCallback;

/**
 * Turns the Dexter outcome into a boolean for the owner's FilePickCallback.
 */
public final class PermissionResultListener implements PermissionListener {

	public final PermissionClickListener owner;

	public PermissionResultListener(PermissionClickListener onClickListener) {
		this.owner = onClickListener;
	}

	/**
	 * The cast always succeeds: the owner's callback field is only ever set from a
	 * FilePickCallback.
	 */
	@Override
	public final void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
		((FilePickCallback) owner.callback).onResult(false);
	}

	@Override
	public final void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
		((FilePickCallback) owner.callback).onResult(true);
	}

	/**
	 * The app's own dialog already gave the reason, so the request goes on to the system prompt;
	 * its answer arrives through the two methods above.
	 */
	@Override
	public final void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest,
			PermissionToken permissionToken) {
		permissionToken.continuePermissionRequest();

	}

}
