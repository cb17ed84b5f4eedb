package im.zego.minigameengine.json;

import com.google.gson.lili11i_2;

/**
 * Holds one shared instance of the Gson type, so callers reuse it instead of building their own.
 */
public final class JsonHolder {
    public static lili11i_2 gson = new lili11i_2();
}
