// Stand-in for the Zego mini-game SDK (im.zego.minigameengine, not served): the game's load states.
package im.zego.minigameengine;

public enum DalnoNiaLoadState {
    DalnoNiaLoading,
    DalnoNiaLoaded
}
