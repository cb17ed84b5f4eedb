/*
 * Forwards the application and background-state queries to ZegoInitProvider.
 */
package im.zego.enjoycommon.provider;

import android.app.Application;

public class ApplicationHelper {
  public static Application getApplication() {
    return ZegoInitProvider.getApplication();
  }
  
  public static boolean isOnBackground() {
    return ZegoInitProvider.isOnBackground();
  }
}
