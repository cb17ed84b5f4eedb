package im.zego.enjoycommon.provider;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import app.coroutine2.Globals.AppContext;

/**
 * Holds the application for the zego modules: the one the app's context gives.
 */
public class ZegoInitProvider {
  public static Application getApplication() {
    return (Application) AppContext.getApplicationContext().getApplicationContext();
  }

  /** True when no process of this app runs in the foreground. */
  public static boolean isOnBackground() {
    Context context = getApplication();
    ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
    ActivityManager.getMyMemoryState(info);
    return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        && context != null;
  }
}
