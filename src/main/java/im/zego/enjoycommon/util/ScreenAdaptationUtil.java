/*
 * Rescales each activity's display density so that the screen width in pixels equals a fixed
 * design width in dp. init saves the app's original density and scaled density on its first call
 * and keeps the scaled density current through a ComponentCallbacks when the font scale changes.
 * It also registers activity lifecycle callbacks that apply setCustomDensity on creation and
 * before each resume. unInit unregisters both callbacks.
 */
package im.zego.enjoycommon.util;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

public class ScreenAdaptationUtil {
  private static Application.ActivityLifecycleCallbacks callback2;
  
  private static DisplayMetrics mAppDisplayMetrics;
  
  /**
   * Still 0 before the first init; the original density is recorded here once.
   */
  private static float mDensity;
  
  private static float mScaledDensity;
  
  private static float TARGET_WIDTH;
  
  private static ComponentCallbacks callback;
  
  public static void setScaledDensity(float scaledDensity) {
    mScaledDensity = scaledDensity;
  }
  
  /**
   * application must be an Application, or the casts below throw ClassCastException.
   */
  public static void init(Context application, float designWidth) {
    TARGET_WIDTH = designWidth;
    mAppDisplayMetrics = application.getResources().getDisplayMetrics();
    // Only the first call records the original densities and registers the font-scale callback;
    // later calls just update the width and metrics and replace the activity callbacks.
    if (mDensity == 0.0F) {
      mDensity = mAppDisplayMetrics.density;
      mScaledDensity = mAppDisplayMetrics.scaledDensity;
      application.unregisterComponentCallbacks(callback);
      callback = new ComponentCallbacks() {
          public void onConfigurationChanged(Configuration newConfig) {
            if (newConfig != null && newConfig.fontScale > 0.0F) {
              // Reads the scaled density the system computed for the new font scale, so
              // setCustomDensity keeps honoring it.
              ScreenAdaptationUtil.setScaledDensity(application.getResources().getDisplayMetrics().scaledDensity);
            }
          }
          
          public void onLowMemory() {}
        };
      application.registerComponentCallbacks(callback);
    } 
    ((Application)application).unregisterActivityLifecycleCallbacks(callback2);
    callback2 = new Application.ActivityLifecycleCallbacks() {
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
          ScreenAdaptationUtil.setCustomDensity(activity);
        }
        
        public void onActivityDestroyed(Activity activity) {}
        
        public void onActivityPaused(Activity activity) {}
        
        // Android calls this only on API 29 and above; onActivityCreated covers the first layout
        // on every version.
        public void onActivityPreResumed(@NonNull Activity activity) {
          ScreenAdaptationUtil.setCustomDensity(activity);
        }
        
        public void onActivityResumed(Activity activity) {}
        
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        
        public void onActivityStarted(Activity activity) {}
        
        public void onActivityStopped(Activity activity) {}
      };
    ((Application)application).registerActivityLifecycleCallbacks(callback2);
  }
  
  // Scales the activity's density so that the screen width equals TARGET_WIDTH dp
  public static void setCustomDensity(Activity activity) {
    // For example, 1080 px wide with a design width of 360 gives density 3.0; with an original
    // density of 2.75 and scaled density 3.025 (font scale 1.1), the scaled density becomes 3.025
    // / 2.75 * 3.0 = 3.3, and densityDpi becomes 480.
    float targetDensity = mAppDisplayMetrics.widthPixels / TARGET_WIDTH;
    float targetScaledDensity = mScaledDensity / mDensity * targetDensity;
    DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
    activityDisplayMetrics.density = targetDensity;
    activityDisplayMetrics.scaledDensity = targetScaledDensity;
    // 160 dpi is Android's baseline for density 1.0.
    activityDisplayMetrics.densityDpi = (int)(160.0F * targetDensity);
  }
  
  /**
   * Leaves mDensity and mScaledDensity as they are.
   */
  public static void unInit(Context application) {
    application.unregisterComponentCallbacks(callback);
    ((Application)application).unregisterActivityLifecycleCallbacks(callback2);
    callback = null;
    callback2 = null;
  }
}
