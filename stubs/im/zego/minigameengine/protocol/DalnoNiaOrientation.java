// Stand-in for the Zego mini-game SDK (im.zego.minigameengine, not served): the screen orientation of the games a list asks for.
package im.zego.minigameengine.protocol;

public enum DalnoNiaOrientation {
    ZegoShowOrientationBoth(0);

    private final int value;

    DalnoNiaOrientation(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
