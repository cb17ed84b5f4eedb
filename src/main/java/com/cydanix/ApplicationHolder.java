/*
 * Keeps one process-wide Application in a static field, looking it up by reflection on the
 * framework's ActivityThread when none has been stored. getApplication returns the stored value or
 * looks one up and stores it through setApplication.
 */
package com.cydanix;

import android.annotation.SuppressLint;
import android.app.Application;

import java.lang.reflect.InvocationTargetException;

public class ApplicationHolder {

    @SuppressLint("StaticFieldLeak")
    public static Application application;

    public static Application getApplication() {
        // Fast path: after the first successful lookup, no further reflection runs.
        if (application != null) return application;
        Application app = findApplication();
        setApplication(app);
        return app;
    }

    public static void setApplication(Application app) {
        // Only an empty field is filled, so the first non-null value wins and later calls are
        // ignored; a null argument starts the reflective lookup instead.
        if (application == null) {
            if (app == null) {
                application = findApplication();
            } else {
                application = app;
            }
        }
    }

    // Looks up the running Application through ActivityThread via reflection
    public static Application findApplication() {
        Application app = null;
        try {
            Class<?> atClass = Class.forName("android.app.ActivityThread");
            Object thread = atClass.getMethod("currentActivityThread").invoke(null);
            Object app2 = atClass.getMethod("getApplication").invoke(thread);
            // NullPointerException is not among the caught types, so it reaches the caller.
            if (app2 == null) {
                throw new NullPointerException("u should init first");
            }
            app = (Application) app2;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // app is still null here only if a reflective step failed and was caught, so this method
        // never returns null.
        if (app != null) return app;
        throw new NullPointerException("u should init first");
    }
}
