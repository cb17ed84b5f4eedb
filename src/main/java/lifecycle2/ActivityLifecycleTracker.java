/*
 * Registers itself with the application from DebugConfig, passes activity lifecycle events on to
 * its listeners, and tracks foreground state from a count of started activities. The first start
 * sets the state to foreground and fires onForeground. Falling back to zero sets it to background
 * and fires onBackground. A stop during a configuration change is not counted, and the start that
 * follows it is skipped too, so recreating an activity does not change the state. Each dispatch
 * iterates a copy of the listener list taken under its lock.
 */
package lifecycle2;

import appstate.ActivityStateListener;
import appstate.ForegroundProvider;

import config.DebugConfig;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks,
        ForegroundProvider {

    public final ArrayList<ActivityStateListener> listeners = new ArrayList<>();

    //运行前台计数器
    public int startedCount;
    /**
     * Only written in the start and stop callbacks; isForeground reads it.
     */
    public volatile boolean foreground;

    public WeakReference<Activity> currentActivity;
    public boolean changingConfigurations;

    public ActivityLifecycleTracker() {
        final Application application = DebugConfig.getApplication();
        application.unregisterActivityLifecycleCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * 复制当前的监听器列表
     */
    public final Object[] copyListeners() {
        Object[] l = null;
        // Copying under the lock lets listeners be added while a dispatch runs over the copy.
        synchronized (listeners) {
            if (listeners.size() > 0) {
                l = listeners.toArray();
            }
        }
        // With no listeners this returns an empty array, so callers loop zero times instead of
        // checking for null.
        if (l == null) {
            return new Object[0];
        }
        return l;
    }

    @Override
    public String getCurrentActivityName() {
        // Returns an empty string when nothing has resumed yet or when the activity has been
        // collected.
        if (currentActivity == null) {
            return "";
        }
        final Activity activity = currentActivity.get();
        if (activity != null) {
            return activity.getClass().getCanonicalName();
        }
        return "";
    }

    @Override
    public void addListener(ActivityStateListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * 是否在前台
     */
    @Override
    public boolean isForeground() {
        return this.foreground;
    }

    /***********************生命周期回调************************/
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Object[] l = copyListeners();
        for (Object o : l) {
            ((ActivityStateListener) o).onCreated(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
        Object[] l = copyListeners();
        for (Object o : l) {
            ((ActivityStateListener) o).onPaused(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // A weak reference keeps the last resumed activity from being held in memory by this
        // tracker.
        currentActivity = new WeakReference<>(activity);

        Object[] l = copyListeners();
        for (Object o : l) {
            ((ActivityStateListener) o).onResumed(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Listeners get onActivityStarted on every start, including one after a configuration
        // change, before any counting happens.
        Object[] l = copyListeners();
        for (Object o : l) {
            ((ActivityStateListener) o).onActivityStarted(activity);
        }

        // When an activity is rotated, its stop sets the flag and leaves the count at 1, and the
        // new instance's start clears the flag; the count stays 1 and onForeground does not fire.
        if (changingConfigurations) {
            changingConfigurations = false;
            return;
        }

        startedCount++;
        if (startedCount == 1) {
            foreground = true;
            // A new copy is taken so that listeners added during the onActivityStarted dispatch
            // also get onForeground.
            l = copyListeners();
            for (Object o : l) {
                ((ActivityStateListener) o).onForeground(activity);
            }
        }

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Skips the decrement here to match the increment skipped on the next start.
        if (activity.isChangingConfigurations()) {
            changingConfigurations = true;
            return;
        }
        startedCount--;
        // With two started activities the count goes 2, 1, 0, and only the stop that reaches 0
        // fires onBackground.
        if (startedCount == 0) {
            foreground = false;
            // Activity 将进入 background
            Object[] l = copyListeners();
            for (Object o : l) {
                ((ActivityStateListener) o).onBackground(activity);
            }
        }
    }
}
