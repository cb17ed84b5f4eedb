/*
 * Playback operations that AudioFocusHelper drives, plus setters for the output surface.
 */
package com.cydanix.media.base;

import android.view.Surface;
import android.view.SurfaceHolder;

public interface MediaPlayerControl {

    void setDisplay(SurfaceHolder h);

    void setSurface(Surface surface);

    void play();

    void pause();

    void resume();
}
