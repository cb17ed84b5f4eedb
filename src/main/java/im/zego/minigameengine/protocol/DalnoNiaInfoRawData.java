package im.zego.minigameengine.protocol;

import annotation.JsonField;

import androidx.annotation.Keep;

import im.zego.minigameengine.DalnoNiaInfo;
import im.zego.minigameengine.DalnoNiaInfoDetail;
import im.zego.minigameengine.json.JsonHolder;

import java.util.List;

/**
 * Server-side game info with extra media and layout fields that are not part of the base
 * DalnoNiaInfo.
 */
@Keep
public class DalnoNiaInfoRawData extends DalnoNiaInfo {
    @JsonField("min_bitrate")
    public int minBitrate;
    @JsonField("max_bitrate")
    public int maxBitrate;
    @JsonField("fps")
    public int fps;
    @JsonField("spin")
    public List<Long> coin;
    /**
     * Defaults to 1 when the server omits spin_multiple.
     */
    @JsonField("spin_multiple")
    public int minCoinMultiples = 1;
    @JsonField("player")
    public List<Integer> playerNum;
    @JsonField("mg_url")
    public String gameUrl;
    @JsonField("game_orientation")
    public int gameOrientation;
    @JsonField("venue_level")
    public List<Integer> sceneMode;
    @JsonField("design_width")
    public int designWidth;
    @JsonField("design_height")
    public int designHeight;
    @JsonField("safe_height")
    public int safeHeight;
    @JsonField("CloudType")
    public int cloudType;


    /**
     * Converts by a JSON round trip, so only fields whose JSON names match in DalnoNiaInfoDetail
     * are carried over; the rest are dropped without error.
     */
    public DalnoNiaInfoDetail toZegoMiniGameInfoDetail() {

        String json = JsonHolder.gson.toJson(this);
        DalnoNiaInfoDetail gameInfoDetail = JsonHolder.gson.fromJson(json, DalnoNiaInfoDetail.class);

        return gameInfoDetail;

    }
}
