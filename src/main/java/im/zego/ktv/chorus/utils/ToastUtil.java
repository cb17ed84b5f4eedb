/*
 * Shows toast messages in two styles, NORMAL and WARN, as a full-width strip at the top of the
 * screen that is inflated from a custom layout. showNormalToast and showWarnToast go through
 * showToast, which posts the work to a Handler on the main looper, so they can be called from any
 * thread. The resource-id overloads resolve the string first. When the app is in the background on
 * Android 11 (API 30) or later, a plain system toast is shown instead of the coloured strip.
 */
package im.zego.ktv.chorus.utils;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import im.zego.enjoycommon.provider.ApplicationHelper;
import im.zego.ktv.chorus.R;

public class ToastUtil{
    /**
     * The handler is bound to the main looper, so posted runnables run on the UI thread.
     */
    private final static Handler toastHandler = new Handler(Looper.getMainLooper());

    public enum ToastMessageType {
        NORMAL,
        WARN
    }

    public static void showTopToast(ToastMessageType type, String message) {
        showColorToast(type, message);
    }

    /**
     * This runs on the calling thread. Only NORMAL gets the normal colour, and any other value,
     * including null, gets the warn colour.
     */
    private static void showColorToast(ToastMessageType type, String message) {
        LayoutInflater inflater1 = LayoutInflater.from(ApplicationHelper.getApplication());
        View view = inflater1.inflate(R.layout.chorus_view_top_toast, null);
        TextView mContentView = view.findViewById(R.id.tv_toast_message);
        mContentView.setText(message);
        if (type == ToastMessageType.NORMAL) {
            mContentView.setBackgroundColor(ApplicationHelper.getApplication().getResources().getColor(R.color.chorus_bg_top_toast_normal));
        } else {
            mContentView.setBackgroundColor(ApplicationHelper.getApplication().getResources().getColor(R.color.chorus_bg_top_toast_warn));
        }

        // Setting the text width to the screen width, together with FILL_HORIZONTAL | TOP gravity
        // and zero margins, makes the strip span the whole top edge.
        int width = ApplicationHelper.getApplication().getResources().getDisplayMetrics().widthPixels;
        mContentView.setWidth(width);

        Toast toast = new Toast(ApplicationHelper.getApplication());
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.setMargin(0, 0);
        toast.show();
    }

    public static void showNormalToast(String message) {
        showToast(ToastMessageType.NORMAL, message);
    }

    private static void showToast(ToastMessageType type, String message) {
        // Android 11 and later do not show custom-view toasts from background apps, so this path
        // falls back to Toast.makeText and loses the colour.
        if (ApplicationHelper.isOnBackground() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            toastHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ApplicationHelper.getApplication(), message, Toast.LENGTH_LONG).show();
                }
            });
        } else {
            toastHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The branch passes the same constant it tests, except that a null type ends
                    // up as WARN.
                    if (type == ToastMessageType.NORMAL) {
                        showTopToast(ToastMessageType.NORMAL, message);
                    } else {
                        showTopToast(ToastMessageType.WARN, message);
                    }
                }
            });
        }
    }

    public static void showWarnToast(String message) {
        showToast(ToastMessageType.WARN, message);
    }

    public static void showNormalToast(int messageResId) {
        // getString runs on the calling thread before anything is posted, so an unknown id throws
        // here to the caller.
        showToast(ToastMessageType.NORMAL, ApplicationHelper.getApplication().getString(messageResId));
    }

    public static void showWarnToast(int messageResId) {
        showToast(ToastMessageType.WARN, ApplicationHelper.getApplication().getString(messageResId));
    }
}
