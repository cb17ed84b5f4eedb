package im.zego.minigameengine;

import json.JsonField;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Adds layout and match settings to DalnoNiaInfo. The inherited fields are bound through their own
 * JsonField keys.
 */
@Keep
public class DalnoNiaInfoDetail extends DalnoNiaInfo {

    @JsonField("safe_height")
    public int safeHeight;

    /**
     * 横竖屏方向
     */
    @JsonField("game_orientation")
    public int gameOrientation;

    @JsonField("design_width")
    public int designWidth;

    @JsonField("design_height")
    public int designHeight;

    /**
     * The JSON key "venue_level" is bound into sceneMode.
     */
    @JsonField("venue_level")
    public List<Integer> sceneMode;

    @JsonField("player")
    public List<Integer> playerNum;

    /**
     * The JSON key "spin" is bound into coin.
     */
    @JsonField("spin")
    public List<Long> coin;

    /**
     * The JSON key "spin_multiple" is bound into minCoinMultiples.
     */
    @JsonField("spin_multiple")
    public int minCoinMultiples;
}
