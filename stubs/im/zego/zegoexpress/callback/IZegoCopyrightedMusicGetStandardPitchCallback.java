// Stand-in for the Zego Express standard-pitch callback (not served).
package im.zego.zegoexpress.callback;

public interface IZegoCopyrightedMusicGetStandardPitchCallback {
    void onGetStandardPitchCallback(int errorCode, String pitch);
}
