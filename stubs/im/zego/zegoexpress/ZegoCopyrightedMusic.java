// Stand-in for the Zego Express copyrighted-music instance (not served): calls succeed and do nothing.
package im.zego.zegoexpress;

import im.zego.zegoexpress.callback.IZegoCopyrightedMusicDownloadCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicEventHandler;

public class ZegoCopyrightedMusic {
    private IZegoCopyrightedMusicEventHandler eventHandler;

    public void setEventHandler(IZegoCopyrightedMusicEventHandler handler) {
        this.eventHandler = handler;
    }

    public void download(String resourceID, IZegoCopyrightedMusicDownloadCallback callback) {
        // Nothing to fetch in a stand-in: the download succeeds at once.
        if (callback != null) {
            callback.onDownloadCallback(0);
        }
    }

    public int startScore(String resourceID, int pitchValueInterval) {
        return 0;
    }

    public int resetScore(String resourceID) {
        return 0;
    }
}
