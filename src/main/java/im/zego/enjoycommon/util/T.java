/*
 * Shows a toast built from a string or a string resource, but only when AppContext.isTestMode() is
 * true; otherwise both methods return at once. Messages longer than 16 characters use
 * Toast.LENGTH_LONG and the rest use LENGTH_SHORT. On API 25 (N_MR1) the toast goes through
 * SafeToast, and on every other level through Toast.makeText, always with the application from
 * ApplicationHelper.
 */
package im.zego.enjoycommon.util;

import android.os.Build;
import android.widget.Toast;

import im.zego.enjoycommon.provider.ApplicationHelper;
import im.zego.enjoycommon.provider.ZegoInitProvider;

import app.coroutine2.Globals.AppContext;

public class T {

    public static void show(String msg) {
        if (!AppContext.isTestMode()) {
            return;
        }
        // Example: a 17-character message takes the long branch and one of exactly 16 characters
        // takes the short one. A null message also lands in the short branch.
        if (null != msg && msg.length() > 16) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                SafeToast.show(ApplicationHelper.getApplication(), msg, Toast.LENGTH_LONG);
            } else {
                Toast.makeText(ApplicationHelper.getApplication(), msg, Toast.LENGTH_LONG).show();
            }
        } else {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                SafeToast.show(ApplicationHelper.getApplication(), msg, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(ApplicationHelper.getApplication(), msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void show(int msgRes) {
        if (!AppContext.isTestMode()) {
            return;
        }
        // The resource is resolved against ZegoInitProvider's application, while the toast itself
        // is shown with ApplicationHelper's.
        String msg = ZegoInitProvider.getApplication().getString(msgRes);
        if (null != msg && msg.length() > 16) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                SafeToast.show(ApplicationHelper.getApplication(), msg, Toast.LENGTH_LONG);
            } else {
                Toast.makeText(ApplicationHelper.getApplication(), msg, Toast.LENGTH_LONG).show();
            }
        } else {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                SafeToast.show(ApplicationHelper.getApplication(), msg, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(ApplicationHelper.getApplication(), msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
