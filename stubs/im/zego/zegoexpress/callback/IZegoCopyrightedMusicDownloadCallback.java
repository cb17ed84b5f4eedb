// Stand-in for the Zego Express copyrighted-music download callback (not served).
package im.zego.zegoexpress.callback;

public interface IZegoCopyrightedMusicDownloadCallback {
    void onDownloadCallback(int errorCode);
}
