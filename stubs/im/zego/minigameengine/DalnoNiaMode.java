// Stand-in for the Zego mini-game SDK (im.zego.minigameengine, not served): the game modes and the number the server takes for each.
package im.zego.minigameengine;

public enum DalnoNiaMode {
    DalnoNiaModeHostsGame(0),
    DalnoNiaModeMatchInGame(1);

    private final int value;

    DalnoNiaMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
