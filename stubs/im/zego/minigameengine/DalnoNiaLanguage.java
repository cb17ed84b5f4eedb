// Stand-in for the Zego mini-game SDK (im.zego.minigameengine, not served): the game's language; its name is the language code sent to the game.
package im.zego.minigameengine;

public enum DalnoNiaLanguage {
    zh_CN
}
