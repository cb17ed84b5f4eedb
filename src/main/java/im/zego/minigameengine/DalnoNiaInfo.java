package im.zego.minigameengine;

import json.JsonField;

import androidx.annotation.Keep;

import im.zego.minigameengine.json.JsonHolder;

import java.util.List;

/**
 * Basic game entry. toString gives its JSON form, not a field dump.
 */
@Keep
public class DalnoNiaInfo {

    @JsonField("mini_game_id")
    public String gameID;

    @JsonField("mg_name")
    public String gameName;

    @JsonField("desc")
    public String gameDesc;

    @JsonField("thumbnail")
    public String thumbnail;

    @JsonField("game_mode")
    public List<Integer> gameMode;

    @Override
    public String toString() {
        // Serializes with the shared JsonHolder serializer, so the output uses the JsonField keys.
        return JsonHolder.serializer.toJson(this);
    }
}
