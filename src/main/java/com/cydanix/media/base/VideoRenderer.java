/*
 * Render contract: given a player and the video size, it exposes the View that shows the frames.
 */
package com.cydanix.media.base;

import android.view.View;

public interface VideoRenderer {

    void setPlayer(MediaPlayerControl mediaPlayerControl);

    View getRenderView();

    void setVideoSize(int videoWidth, int videoHeight);
}
