/*
 * Gets storage read access before a file pick and reports the outcome through a FilePickCallback.
 * Above Android 10 it reports success at once. On older versions it checks READ_EXTERNAL_STORAGE
 * and, if that is missing, shows an explanation dialog whose positive button starts the system
 * request through PermissionClickListener.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.dialogs.CallbackClickListener;

import henry.text.reader.R;

import reader.listeners.FilePickCallback;

public abstract class BackgroundRunner {

    /**
     * setCancelable(false) keeps back presses and outside taps from closing the dialog, so the
     * user must pick a button. The negative button hands the callback to CallbackClickListener
     * with code 3, and dismissal adds no behaviour of its own.
     */
    public static void showPermissionDialog(Activity activity, String permission, String title, String message, final FilePickCallback permissionCallback) {
        new AlertDialog.Builder(activity)
                .setTitle(title).setCancelable(false).setMessage(message)
                .setNegativeButton(android.R.string.cancel, new CallbackClickListener(permissionCallback, 3))
                .setPositiveButton(activity.getString(R.string.grant), new PermissionClickListener(activity, permission, permissionCallback))
                .setOnDismissListener(new NoOpDismissListener()).show();

    }

    public static void run(Activity activity, FilePickCallback permissionCallback) {

        if (Build.VERSION.SDK_INT >  Build.VERSION_CODES.Q){
            // above Android 10 no read permission is requested
            permissionCallback.onResult(true);
        }else{
              //android 10 and below

            boolean hasPermission = ContextCompat.checkSelfPermission(
                    activity,  Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

            // When access is already granted, the callback fires synchronously before run returns;
            // otherwise the answer arrives later through the dialog.
            if (hasPermission) {
                permissionCallback.onResult(true);
            } else {
                showPermissionDialog(activity, Manifest.permission.READ_EXTERNAL_STORAGE, activity.getString(R.string.storage_permission), activity.getString(R.string.app_name) + " " + activity.getString(R.string.storage_rational), permissionCallback);
            }
        }
    }

}
