/*
 * Shows toasts and, through reflection, swaps the Handler inside each toast's private TN object
 * for a SafeHandler. That wrapper catches a WindowManager.BadTokenException thrown while the toast
 * is displayed and reports it to an optional BadTokenListener instead of letting it propagate. The
 * private fields are looked up once in the static block. Each show call builds the toast, hooks
 * it, sets duration and text, then shows it. If the lookup failed, hook throws inside its own
 * catch and the toast is shown without the wrapper.
 */
package im.zego.enjoycommon.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.StringRes;

import java.lang.reflect.Field;

public class SafeToast {
  private static Field sField_TN;
  
  private static Field sField_TN_Handler;
  
  static {
    // If either field is missing, the exception is printed and the field stays null.
    try {
      sField_TN = Toast.class.getDeclaredField("mTN");
      sField_TN.setAccessible(true);
      sField_TN_Handler = sField_TN.getType().getDeclaredField("mHandler");
      sField_TN_Handler.setAccessible(true);
    } catch (Exception e) {
      e.printStackTrace();
    } 
  }
  
  private SafeToast() {}
  
  // Replaces the toast's internal handler with one that catches BadTokenException
  private static void hook(Toast toast, BadTokenListener badTokenListener) {
    try {
      // A null field makes this throw, and the Throwable catch below absorbs it.
      Object tn = sField_TN.get(toast);
      Handler preHandler = (Handler)sField_TN_Handler.get(tn);
      // The previous handler is kept inside the wrapper so messages still reach it.
      sField_TN_Handler.set(tn, new SafeHandler(toast, preHandler, badTokenListener));
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    } 
  }
  
  @SuppressLint({"ShowToast"})
  public static void show(Context context, @StringRes int stringId, int duration) {
    show(context, stringId, duration, null);
  }
  
  @SuppressLint({"ShowToast"})
  public static void show(Context context, CharSequence text, int duration) {
    show(context, text, duration, null);
  }
  
  @SuppressLint({"ShowToast"})
  public static void show(Context context, @StringRes int stringId, int duration, BadTokenListener badTokenListener) {
    // The application context keeps the toast from holding on to the caller's activity.
    Toast toast = Toast.makeText(context.getApplicationContext(), stringId, duration);
    hook(toast, badTokenListener);
    toast.setDuration(duration);
    // The string is resolved through the caller's context, not the application context.
    toast.setText(context.getString(stringId));
    toast.show();
  }
  
  @SuppressLint({"ShowToast"})
  public static void show(Context context, CharSequence text, int duration, BadTokenListener badTokenListener) {
    Toast toast = Toast.makeText(context.getApplicationContext(), text, duration);
    hook(toast, badTokenListener);
    toast.setDuration(duration);
    toast.setText(text);
    toast.show();
  }
  
  /**
   * Messages with no callback of their own reach handleMessage below, which forwards them to the
   * toast's original handler.
   */
  public static class SafeHandler extends Handler {
    private BadTokenListener mBadTokenListener;
    
    private Handler mOriginImpl;
    
    private Toast mToast;
    
    public SafeHandler(Toast toast, Handler originImpl, BadTokenListener badTokenListener) {
      this.mToast = toast;
      this.mOriginImpl = originImpl;
      this.mBadTokenListener = badTokenListener;
    }
    
    /**
     * Only BadTokenException is caught; any other exception still propagates.
     */
    public void dispatchMessage(Message msg) {
      try {
        super.dispatchMessage(msg);
      } catch (WindowManager.BadTokenException e) {
        e.printStackTrace();
        if (this.mBadTokenListener != null)
          this.mBadTokenListener.onBadTokenCaught(this.mToast); 
      } 
    }
    
    public void handleMessage(Message msg) {
      this.mOriginImpl.handleMessage(msg);
    }
  }
}
