// Stand-in for the Zego Express media player network events (not served).
package im.zego.zegoexpress.constants;

public enum ZegoMediaPlayerNetworkEvent {
    BUFFER_BEGIN,
    BUFFER_ENDED
}
