// Stand-in for the Zego mini-game SDK (im.zego.minigameengine, not served): the events of a cloud game page.
package im.zego.minigameengine.cloudgame;

public interface IZegoCloudGameEngineHandler {
    void onCloudGameError(int errorCode, String message);

    void onCloudGameFirstFrame();
}
