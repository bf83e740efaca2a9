package com.brarefen.common.dialog;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.abokyd.ec.R;

/**
 * Asks for permissions after telling the user why.
 */
public class PermissionDialog {

    public interface Callback {
        void onResult(boolean isAllow);
    }

    /**
     * Only results carrying this code reach the pending callback.
     */
    private static final int REQUEST_CODE = 0x5E7;
    /**
     * Holds only the last confirmed request's callback. Confirming another dialog before the
     * answer replaces it.
     */
    private static Callback pending;

    /**
     * Permissions already granted give true at once. Otherwise a dialog shows the message: cancel
     * gives false, confirm asks the system, whose answer reaches the callback through the
     * activity's onRequestPermissionsResult (BaseActivity hands it on). With showPrompt, the
     * dialog shows the prompt under the message. A refusal only gives false, with no message.
     */
    public static void show(final Activity activity, boolean cancelable, boolean canceledOnTouchOutside,
                            String title, String message, final boolean showPrompt, final String prompt,
                            final Callback callback, final String... permissions) {
        // With no permissions given, granted stays true and the callback gets true at once.
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onResult(true);
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(TextUtils.isEmpty(title) ? activity.getString(R.string.permission_title) : title)
                .setMessage(showPrompt && !TextUtils.isEmpty(prompt) ? message + "\n" + prompt : message)
                .setCancelable(cancelable)
                .setNegativeButton(R.string.cancel, (d, which) -> callback.onResult(false))
                .setPositiveButton(R.string.confirm, (d, which) -> {
                    // Stored before the request, because the answer arrives later through the
                    // activity's onRequestPermissionsResult.
                    pending = callback;
                    ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                })
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        // Cleared before the callback runs, so a callback that asks again sets a fresh pending
        // one.
        Callback callback = pending;
        pending = null;
        // An empty result, as when the request is interrupted, counts as refused.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        callback.onResult(granted);
    }
}
