/*
 * Basic game entry: id, name, description, thumbnail and game modes, bound from JSON by Gson.
 */
package im.zego.minigameengine;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import im.zego.minigameengine.json.JsonHolder;

import java.util.List;

@Keep
public class DalnoNiaInfo {

    @SerializedName("mini_game_id")
    public String gameID;

    @SerializedName("mg_name")
    public String gameName;

    @SerializedName("desc")
    public String gameDesc;

    @SerializedName("thumbnail")
    public String thumbnail;

    @SerializedName("game_mode")
    public List<Integer> gameMode;

    /**
     * Serializes through the shared Gson, so the text uses the JSON keys, such as mini_game_id.
     */
    @Override
    public String toString() {
        return JsonHolder.gson.toJson(this);
    }
}
