/*
 * Declares four no-argument methods, three named for handling network loss.
 */
package im.zego.ktv.chorus.ktvroom.callback;

/**
 * 网络状态回调
 * network state callback
 */
public interface INetworkKtvCallback {
    void onStageList();

    void networkOnLost();

    void cancleToastOnLost();

    void networkOnLostCloseRoom();
}
