/*
 * Turns device-sensor angles into one of three screen types and hands each change to a
 * PlayerCallback on the UI thread. The constructor builds an OrientationEventListener on the
 * host's play view. start and setOrientationEnabled switch it on only when the host supports
 * sensor rotation. Each reading is ignored unless system auto-rotate and the host's
 * rotateWithSystem are both on, and a new type is posted as a ScreenChangeTask that calls
 * screenChangeWithRotation. Hosts are held weakly, so each step returns quietly once the host is
 * gone.
 */
package com.cydanix.media.base;

import android.provider.Settings;
import android.view.OrientationEventListener;

import java.lang.ref.WeakReference;

public class OrientationHelper {
    // screen types: 1 portrait, 0 landscape, 8 reverse landscape
    public int screenType = 1;
    /**
     * Starts at -1, which no classification produces, so the first recognised angle always posts a
     * change.
     */
    public int lastScreenType = -1;
    public OrientationEventListener orientationListener;
    public WeakReference<PlayerCallback> hostRef;

    public OrientationHelper(PlayerCallback host) {
        this.hostRef = new WeakReference<>(host);
        initOrientationListener();
    }

    /**
     * If the host does not support sensor rotation, the listener is disabled whatever enable says.
     */
    public void setOrientationEnabled(boolean enable) {
        PlayerCallback host = this.hostRef.get();
        if (host == null) return;
        if (host.supportSensorRotate()) {
            if (enable) {
                this.orientationListener.enable();
            } else {
                this.orientationListener.disable();
            }
        } else {
            this.orientationListener.disable();
        }
    }

    public void start() {
        PlayerCallback host = this.hostRef.get();
        if (host == null) return;
        new StringBuilder().append("start supportSensorRotate = ").append(host.supportSensorRotate());
        if (host.supportSensorRotate()) {
            this.orientationListener.enable();
        } else {
            this.orientationListener.disable();
        }
    }

    public final void initOrientationListener() {
        PlayerCallback host = this.hostRef.get();
        if (host == null) return;
        this.orientationListener = new OrientationEventListener(host.getPlayView().getContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                PlayerCallback host = hostRef.get();
                if (host == null) return;
                // Read on every callback, so turning system auto-rotate off takes effect without
                // restarting the listener; 0 is the default if the setting is absent.
                boolean autoRotateOn = Settings.System.getInt(
                        host.getPlayView().getContext().getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
                new StringBuilder().append("autoRotateOn = ").append(autoRotateOn);
                if (!autoRotateOn || !host.rotateWithSystem()) return;
                new StringBuilder().append("rotation = ").append(rotation).append(", lastScreenType = ")
                        .append(lastScreenType).append(", screenType = ").append(screenType);
                // Angles outside these bands, including the -1 reported when the device lies flat,
                // keep the previous screenType. Example: 80 gives 8, and if lastScreenType was 1 a
                // task is posted; a following 85 gives 8 again and returns at the equality check.
                if (rotation >= 75 && rotation < 90) {
                    screenType = 8;
                } else if (rotation >= 255 && rotation <= 270) {
                    screenType = 0;
                } else if ((rotation >= 350 && rotation < 360) || (rotation > 10 && rotation < 20)) {
                    screenType = 1;
                }
                if (lastScreenType == screenType) return;
                lastScreenType = screenType;
                // post runs the task on the view's UI thread; the task keeps its own weak
                // reference because it may run after the host is gone.
                host.getPlayView().post(new ScreenChangeTask(host, screenType));
            }
        };
    }

    public static class ScreenChangeTask implements Runnable {

        public WeakReference<PlayerCallback> hostRef;
        public int screenType;

        public ScreenChangeTask(PlayerCallback host, int screenType) {
            this.hostRef = new WeakReference<>(host);
            this.screenType = screenType;
        }

        @Override
        public void run() {
            PlayerCallback host = hostRef.get();
            if (host == null) return;
            new StringBuilder().append("isLandScreenType = ").append(isLandScreen());
            host.screenChangeWithRotation(screenType);
        }

        /**
         * 0 and 8 are the two landscape types in the scheme above.
         */
        public final boolean isLandScreen() {
            return screenType == 0 || screenType == 8;
        }
    }
}
