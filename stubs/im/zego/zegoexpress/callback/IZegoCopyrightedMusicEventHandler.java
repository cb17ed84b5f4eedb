// Stand-in for the Zego Express copyrighted-music event handler (not served).
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.ZegoCopyrightedMusic;

public abstract class IZegoCopyrightedMusicEventHandler {
    public void onDownloadProgressUpdate(ZegoCopyrightedMusic musicInstance, String resourceID, float progressRate) {
    }

    public void onCurrentPitchValueUpdate(ZegoCopyrightedMusic musicInstance, String resourceID, int timestamp, int pitchValue) {
    }
}
