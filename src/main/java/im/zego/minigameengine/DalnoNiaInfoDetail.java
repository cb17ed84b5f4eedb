package im.zego.minigameengine;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Adds layout and match settings to DalnoNiaInfo. The inherited fields are bound through their own
 * JsonField keys.
 */
@Keep
public class DalnoNiaInfoDetail extends DalnoNiaInfo {

    @SerializedName("safe_height")
    public int safeHeight;

    /**
     * 横竖屏方向
     */
    @SerializedName("game_orientation")
    public int gameOrientation;

    @SerializedName("design_width")
    public int designWidth;

    @SerializedName("design_height")
    public int designHeight;

    /**
     * The JSON key "venue_level" is bound into sceneMode.
     */
    @SerializedName("venue_level")
    public List<Integer> sceneMode;

    @SerializedName("player")
    public List<Integer> playerNum;

    /**
     * The JSON key "spin" is bound into coin.
     */
    @SerializedName("spin")
    public List<Long> coin;

    /**
     * The JSON key "spin_multiple" is bound into minCoinMultiples.
     */
    @SerializedName("spin_multiple")
    public int minCoinMultiples;
}
