/*
 * Host side of the player: it supplies the play view and the rotation preferences
 * OrientationHelper consults, and receives size, state and screen-type changes.
 */
package com.cydanix.media.base;

/**
 * 播放回调
 */
public interface PlayerCallback {

    BaseVideoView getPlayView();

    boolean supportSensorRotate();

    void onVideoSizeChanged(int videoWidth, int videoHeight);

    void onStateChange(int playerState);

    /**
     * 是否跟随系统自动旋转
     */
    boolean rotateWithSystem();

    void screenChangeWithRotation(int screenType);
}
