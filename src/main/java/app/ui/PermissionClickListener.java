/*
 * Handles the permission dialog's positive button by asking Dexter to request one permission. The
 * result goes through PermissionResultListener back to the stored callback.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.single.CompositePermissionListener;

import reader.listeners.FilePickCallback;

public final class PermissionClickListener implements DialogInterface.OnClickListener {

	public final Context context;
	public final String permission;
	public final FileCallback callback;

	public PermissionClickListener(Activity context, String permission, FilePickCallback permissionCallback) {
		this.context = context;
		this.permission = permission;
		this.callback = permissionCallback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		// The clicked button index is ignored. PermissionResultListener reads callback from this
		// object and calls onResult with true or false.
		Dexter.withContext(context).withPermission(this.permission)
				.withListener(new CompositePermissionListener(new PermissionResultListener(this))).check();
	}

}
