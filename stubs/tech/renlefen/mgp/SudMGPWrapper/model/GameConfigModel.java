// Stand-in for the Sud mini-game SDK and its SudMGPWrapper (tech.renlefen.mgp, not served): no game engine here, the SDK initialises and hands back an empty game view.
package tech.renlefen.mgp.SudMGPWrapper.model;

/** The game configuration the app answers when the game asks for it. */
public class GameConfigModel {
    public int gameMode = 1;
    public GameUi ui = new GameUi();

    public static class GameUi {
        public CustomItem lobby_players = new CustomItem();
        public CustomItem join_btn = new CustomItem();
    }

    public static class CustomItem {
        public boolean hide;
        public boolean custom;
    }
}
