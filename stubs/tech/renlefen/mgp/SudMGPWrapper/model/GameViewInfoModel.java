// Stand-in for the Sud mini-game SDK and its SudMGPWrapper (tech.renlefen.mgp, not served): no game engine here, the SDK initialises and hands back an empty game view.
package tech.renlefen.mgp.SudMGPWrapper.model;

/** The size of the game's view and the insets the game keeps clear, answered when the game asks for it. */
public class GameViewInfoModel {
    public int ret_code;
    public String ret_msg;
    public GameViewSizeModel view_size = new GameViewSizeModel();
    public GameViewRectModel view_game_rect = new GameViewRectModel();

    public static class GameViewSizeModel {
        public int width;
        public int height;
    }

    public static class GameViewRectModel {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }
}
