// Stand-in for the Zego mini-game SDK (im.zego.minigameengine, not served): whether the local player is playing.
package im.zego.minigameengine;

public enum DalnoNiaPlayerState {
    DalnoNiaPlayerStartPlay,
    DalnoNiaPlayerStopPlay
}
