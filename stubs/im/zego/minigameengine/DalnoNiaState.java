// Stand-in for the Zego mini-game SDK (im.zego.minigameengine, not served): the game's round states.
package im.zego.minigameengine;

public enum DalnoNiaState {
    DalnoNiaIdle,
    DalnoNiaPreparing,
    DalnoNiaPlaying,
    DalnoNiaStopping,
    DalnoNiaOver
}
