package im.zego.minigameengine.protocol;

import com.google.gson.annotations.SerializedName;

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
    @SerializedName("min_bitrate")
    public int minBitrate;
    @SerializedName("max_bitrate")
    public int maxBitrate;
    @SerializedName("fps")
    public int fps;
    @SerializedName("spin")
    public List<Long> coin;
    /**
     * Defaults to 1 when the server omits spin_multiple.
     */
    @SerializedName("spin_multiple")
    public int minCoinMultiples = 1;
    @SerializedName("player")
    public List<Integer> playerNum;
    @SerializedName("mg_url")
    public String gameUrl;
    @SerializedName("game_orientation")
    public int gameOrientation;
    @SerializedName("venue_level")
    public List<Integer> sceneMode;
    @SerializedName("design_width")
    public int designWidth;
    @SerializedName("design_height")
    public int designHeight;
    @SerializedName("safe_height")
    public int safeHeight;
    @SerializedName("CloudType")
    public int cloudType;


    /**
     * Converts by a JSON round trip, so only fields whose JSON names match in DalnoNiaInfoDetail
     * are carried over; the rest are dropped without error.
     */
    public DalnoNiaInfoDetail toZegoMiniGameInfoDetail() {

        String json = JsonHolder.gson.toJson(this);
        return JsonHolder.gson.fromJson(json, DalnoNiaInfoDetail.class);

    }
}
